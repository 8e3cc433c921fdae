package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.*;

import com.appflowstudio.gujaratishortvideostatus.activity.*;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.model.VideoItem;
import app.util.StoragePaths;
import app.video.*;
import utils.AppData;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        PlayerRegistry.INSTANCE.getPlayers().clear();
        PlayerRegistry.INSTANCE.setCurrentPlayer(null);
        AppData.config.promoLink = null;
    }

    private StatusVideoPlayer feed(int n) {
        VideoItem[] videos = new VideoItem[n];
        for (int i = 0; i < n; i++) videos[i] = TestSupport.video("" + (101 + i));
        return TestSupport.openFeed("main", 0, videos);
    }

    private StatusFavListActivity list(String from) {
        StatusFavListActivity a = Robolectric.buildActivity(StatusFavListActivity.class,
                new Intent(ctx, StatusFavListActivity.class).putExtra("isFrom", from)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static List<String> ids(List<VideoItem> items) {
        List<String> ids = new ArrayList<>();
        for (VideoItem v : items) ids.add(v.viewType == 1 ? "ad" : v.id);
        return ids;
    }

    @Test
    public void favButtonAddsAndRemovesAndTheListFollows() {
        StatusVideoPlayer p = feed(2);
        RecyclerView rv = p.findViewById(R.id.rvFeed);
        ImageView fav = rv.getChildAt(0).findViewById(R.id.ivFav);
        fav.performClick();
        p.adapter.getListener().onFavoriteClick(fav, 1, p.adapter.items.get(1), false);
        VideoItem stored = p.dbHelper.getFavorites().get(0);
        assertEquals("Title 101", stored.title);
        assertEquals(TestSupport.video("101").fileName, stored.videoUrl);
        assertEquals(TestSupport.video("101").image, stored.thumbUrl);
        assertEquals("1500", stored.viewCount);
        assertEquals("320", stored.downloadCount);
        assertEquals(Arrays.asList("101", "102"), ids(list("fav").items));

        p.adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        fav = rv.getChildAt(0).findViewById(R.id.ivFav);
        assertEquals(R.drawable.fav_fill, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        assertEquals(Arrays.asList("102"), ids(list("fav").items));
    }

    @Test
    public void tenFavouritesGiveATwoColumnGridWithAFullWidthAdAtEight() {
        StatusVideoPlayer p = feed(10);
        for (int i = 0; i < 10; i++) {
            p.adapter.getListener().onFavoriteClick(p.findViewById(R.id.rvFeed), i, p.adapter.items.get(i), false);
        }
        StatusFavListActivity a = list("fav");
        assertEquals(11, a.items.size());
        assertEquals("ad", ids(a.items).get(8));
        RecyclerView rv = a.findViewById(R.id.rvVideos);
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(7));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(8));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(9));
        rv.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        View ad = grid.findViewByPosition(8);
        assertEquals(2, ((GridLayoutManager.LayoutParams) ad.getLayoutParams()).getSpanSize());
        assertNotNull(ad.findViewById(R.id.nativeAdContainer));
    }

    private List<Integer> adsFor(int n) {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) items.add(new VideoItem(0));
        new VideoListAdapter(ctx, items, new RecyclerView(ctx), position -> { }, "fav");
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (items.get(i).viewType == 1) ads.add(i);
        return ads;
    }

    @Test
    public void adsGoAtEightThenEverySixteenVideos() {
        assertEquals(Collections.emptyList(), adsFor(8));
        assertEquals(Arrays.asList(8), adsFor(9));
        assertEquals(Arrays.asList(8, 25, 42, 59), adsFor(60));
    }

    @Test
    public void downloadsListShowsTheFilesOpensThePlayerAtATapAndHasBackAndPromo() throws Exception {
        File dir = new File(StoragePaths.downloadDir());
        for (String name : new String[]{"Status_101.mp4", "Status_102.mp4"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        AppData.config.promoLink = "https://example.org/app";
        StatusFavListActivity a = list("download");
        assertEquals(Arrays.asList("Status_101", "Status_102"), ids(a.items));
        assertEquals(new File(dir, "Status_102.mp4").getAbsolutePath(), a.items.get(1).path);
        RecyclerView rv = a.findViewById(R.id.rvVideos);
        assertEquals(2, rv.getChildCount());

        rv.getChildAt(1).findViewById(R.id.parent).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(StatusVideoPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        assertEquals("download", open.getStringExtra("isFrom"));
        assertEquals(2, ((List<?>) open.getSerializableExtra("videos")).size());

        a.findViewById(R.id.ivPromo).performClick();
        assertEquals(Uri.parse("https://example.org/app"), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(View.VISIBLE, a.promoLayout.getVisibility());
        a.findViewById(R.id.ivClosePromo).performClick();
        assertEquals(View.GONE, a.promoLayout.getVisibility());
        assertEquals(View.GONE, list("download").promoLayout.getVisibility());
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
