/*
 * Robolectric tests for the favourites and downloads grid and for the feed's heart and delete
 * buttons. Favourites are seeded straight into the FavVideoTable of FavoritesStore, and downloads
 * as empty files in StoragePaths.downloadDir(). The feed and the grid both read that data back, so
 * a change made in one must show up in the other. The PlayerRegistry singleton and AppData.config
 * are static, so each test starts by clearing them. The ids helper turns any list into comparable
 * strings, with ad rows written as "ad".
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.*;

import com.appflowstudio.gujaratishortvideostatus.activity.*;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import app.model.VideoItem;
import app.util.StoragePaths;
import app.video.*;
import q3.e1_2;
import util.FavoritesStore;
import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The registry outlives each activity, so entries from an earlier test would otherwise
        // still be there for the identity checks in tapHeart.
        PlayerRegistry.INSTANCE.getPlayers().clear();
        PlayerRegistry.INSTANCE.setCurrentPlayer(null);
        // The downloads test sets a promo link, and a link left here would leak into later tests.
        AppData.config.promoLink = null;
    }

    /**
     * Ids count up from 101, so feed(3) opens the videos 101, 102 and 103 in "main" mode at
     * position 0.
     */
    private StatusVideoPlayer feed(int n) {
        VideoItem[] videos = new VideoItem[n];
        for (int i = 0; i < n; i++) videos[i] = TestSupport.video("" + (101 + i));
        return TestSupport.openFeed("main", 0, videos);
    }

    private ActivityController<StatusFavListActivity> grid(String from) {
        // The "isFrom" extra chooses the source: "fav" reads the database and "download" reads the
        // download folder. setup() runs the activity through create, start and resume.
        ActivityController<StatusFavListActivity> grid = Robolectric.buildActivity(StatusFavListActivity.class,
                new Intent(ctx, StatusFavListActivity.class).putExtra("isFrom", from)).setup();
        // Work posted during setup has to run before the items are there to assert on.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private StatusFavListActivity list(String from) {
        return grid(from).get();
    }

    private static List<String> ids(List<VideoItem> items) {
        List<String> ids = new ArrayList<>();
        // For downloads the id is the file name without its extension, such as "Status_101".
        for (VideoItem v : items) ids.add(v.viewType == 1 ? "ad" : v.id);
        return ids;
    }

    /** A favourite as the feed's heart stores it. */
    private void addFavourite(String id) {
        VideoItem v = TestSupport.video(id);
        ContentValues cv = new ContentValues();
        cv.put("video_id", id);
        cv.put("videoFileName", v.fileName);
        cv.put("videoImage", v.image);
        cv.put("videoView", v.views);
        cv.put("videoDownload", v.download);
        // The insert goes through a fresh helper on the same database, so the grid and the feed's
        // dbHelper both see the row.
        new FavoritesStore(ctx).getWritableDatabase().insert("FavVideoTable", null, cv);
    }

    private static View row(StatusVideoPlayer p, int position) {
        RecyclerView rv = p.findViewById(R.id.rvFeed);
        // This returns null if the row at that position is not laid out.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the heart of the row in view: it shows the new state in place and the row's player plays on. */
    private static void tapHeart(StatusVideoPlayer p, int position, int drawable) {
        // The entry is captured before the click so the checks below can show that the tap only
        // changed the icon. The row was not rebound, and its registry entry was not replaced or
        // stopped.
        e1_2 playing = PlayerRegistry.INSTANCE.getPlayers().get(position);
        ImageView fav = row(p, position).findViewById(R.id.ivFav);
        fav.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId shows which drawable resource the icon now holds.
        assertEquals(drawable, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertSame(playing, PlayerRegistry.INSTANCE.getPlayers().get(position));
        assertSame(playing, PlayerRegistry.INSTANCE.getCurrentPlayer().getSecond());
        assertTrue(playing.k());
    }

    @Test
    public void feedHeartFillsAndEmptiesTheTappedRowAndTheListFollows() {
        // 103 is stored before the feed opens, so it comes first in the list and 101, added by the
        // tap, comes second.
        addFavourite("103");
        StatusVideoPlayer p = feed(3);
        tapHeart(p, 0, R.drawable.fav_fill);
        StatusFavListActivity favs = list("fav");
        assertEquals(Arrays.asList("103", "101"), ids(favs.items));
        VideoItem stored = favs.items.get(1);
        assertEquals("Title 101", stored.title);
        // The stored favourite maps fileName to videoUrl and image to thumbUrl.
        assertEquals(TestSupport.video("101").fileName, stored.videoUrl);
        assertEquals(TestSupport.video("101").image, stored.thumbUrl);
        // The raw counts are kept here, such as "1500", not the "1.5k" that the feed shows.
        assertEquals("1500", stored.viewCount);
        assertEquals("320", stored.downloadCount);

        // A second tap on the same row removes 101 and leaves only the favourite that was seeded.
        tapHeart(p, 0, R.drawable.fav);
        assertEquals(Arrays.asList("103"), ids(p.dbHelper.getFavorites()));
        assertNull(ShadowToast.getTextOfLatestToast());

        // on its way to 102 the feed binds the row after it, 103, a favourite
        TestSupport.scrollFeedTo(p, 1);
        // Row 1 is 102, which is not a favourite, so the heart fills even though the row bound
        // next to it, 103, is one.
        tapHeart(p, 1, R.drawable.fav_fill);
        assertEquals(Arrays.asList("103", "102"), ids(p.dbHelper.getFavorites()));
    }

    @Test
    public void tenFavouritesGiveATwoColumnGridWithAFullWidthAdAtEight() {
        for (int i = 0; i < 10; i++) addFavourite("" + (101 + i));
        StatusFavListActivity a = list("fav");
        // Ten favourites plus one ad at index 8 gives 11 items.
        assertEquals(11, a.items.size());
        assertEquals("ad", ids(a.items).get(8));
        RecyclerView rv = a.findViewById(R.id.rvVideos);
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // Video tiles take one of the two columns, and the ad at 8 takes both.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(7));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(8));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(9));
        // The ad row has to be scrolled into view and laid out before its view can be checked.
        rv.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        View ad = grid.findViewByPosition(8);
        assertEquals(2, ((GridLayoutManager.LayoutParams) ad.getLayoutParams()).getSpanSize());
        assertNotNull(ad.findViewById(R.id.nativeAdContainer));
    }

    private List<Integer> adsFor(int n) {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) items.add(new VideoItem(0));
        // The adapter inserts ad items into the list it is given, so the list grows while it is
        // built. Only the list is read afterwards.
        new VideoListAdapter(ctx, items, new RecyclerView(ctx), position -> { }, "fav");
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (items.get(i).viewType == 1) ads.add(i);
        return ads;
    }

    @Test
    public void adsGoAtEightThenEverySixteenVideos() {
        // Eight videos get no ad, and a ninth video gets one at index 8, ahead of it.
        assertEquals(Collections.emptyList(), adsFor(8));
        assertEquals(Arrays.asList(8), adsFor(9));
        // With 60 videos the ads sit at 8, then 8+1+16=25, 42 and 59. The last four videos follow
        // at 60–63, which makes 64 items.
        assertEquals(Arrays.asList(8, 25, 42, 59), adsFor(60));
    }

    @Test
    public void downloadsListShowsTheFilesOpensThePlayerAtATapAndHasBackAndPromo() throws Exception {
        File dir = new File(StoragePaths.downloadDir());
        for (String name : new String[]{"Status_101.mp4", "Status_102.mp4"}) {
            // Empty files are enough because the grid lists them by name.
            assertTrue(new File(dir, name).createNewFile());
        }
        AppData.config.promoLink = "https://example.org/app";
        StatusFavListActivity a = list("download");
        assertEquals(Arrays.asList("Status_101", "Status_102"), ids(a.items));
        assertEquals(new File(dir, "Status_102.mp4").getAbsolutePath(), a.items.get(1).path);
        RecyclerView rv = a.findViewById(R.id.rvVideos);
        // Two downloads are below the first ad slot, so there is no ad row and both tiles are
        // children.
        assertEquals(2, rv.getChildCount());

        rv.getChildAt(1).findViewById(R.id.parent).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(StatusVideoPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        assertEquals("download", open.getStringExtra("isFrom"));
        // The player gets the whole list plus the index of the tile that was tapped.
        assertEquals(2, ((List<?>) open.getSerializableExtra("videos")).size());

        a.findViewById(R.id.ivPromo).performClick();
        // The promo button opens the configured link as the data of a started intent.
        assertEquals(Uri.parse("https://example.org/app"), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(View.VISIBLE, a.promoLayout.getVisibility());
        a.findViewById(R.id.ivClosePromo).performClick();
        assertEquals(View.GONE, a.promoLayout.getVisibility());
        // Closing the promo hides it in a newly built downloads grid as well, not only in this
        // activity.
        assertEquals(View.GONE, list("download").promoLayout.getVisibility());
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    /** Taps a grid tile and opens the feed that it asks for, the grid going to the back. */
    private static StatusVideoPlayer openTile(ActivityController<StatusFavListActivity> grid, int tile) {
        RecyclerView rv = grid.get().findViewById(R.id.rvVideos);
        rv.getChildAt(tile).findViewById(R.id.parent).performClick();
        Intent open = shadowOf(grid.get()).getNextStartedActivity();
        grid.pause().stop();
        return TestSupport.openFeed(open);
    }

    private static void comeBack(ActivityController<StatusFavListActivity> grid) {
        // This runs the return path of the lifecycle. The assertions after it show that the grid
        // reloads its items on coming back.
        grid.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = DownloadShareTest.Scanner.class)
    public void gridsListWhatIsThereWhenTheyComeBack() throws Exception {
        File dir = new File(StoragePaths.downloadDir());
        for (String name : new String[]{"Status_101.mp4", "Status_102.mp4"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        ActivityController<StatusFavListActivity> downloads = grid("download");
        StatusVideoPlayer feed = openTile(downloads, 0);
        row(feed, 0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feed finishes after the deletion that was confirmed.
        assertTrue(feed.isFinishing());
        comeBack(downloads);
        assertEquals(Arrays.asList("Status_102"), ids(downloads.get().items));
        // A feed opened again from the reloaded grid also lists only the file that remains.
        assertEquals(Arrays.asList("Status_102"), ids(openTile(downloads, 0).adapter.items));

        addFavourite("101");
        addFavourite("102");
        ActivityController<StatusFavListActivity> favourites = grid("fav");
        feed = openTile(favourites, 0);
        // The heart on row 0 takes 101 out of the favourites.
        row(feed, 0).findViewById(R.id.ivFav).performClick();
        feed.onBackPressed();
        // After the back press, btnClose is clicked, and after that the feed is finishing.
        feed.findViewById(R.id.btnClose).performClick();
        assertTrue(feed.isFinishing());
        comeBack(favourites);
        assertEquals(Arrays.asList("102"), ids(favourites.get().items));
    }
}
