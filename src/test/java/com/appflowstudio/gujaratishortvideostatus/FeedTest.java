/*
 * Tests the feed's playback and view counting, the choice of media source from a URL's shape, the
 * handling of the view-count reply, the limits of the snap helper, and the shortening of counts.
 * Playback state lives in the PlayerRegistry singleton, keyed by row position, and it is cleared
 * after each test.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;

import androidx.recyclerview.widget.*;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.listeners.*;
import app.model.VideoItem;
import app.video.*;
import q3.e1_2;
import s4.z_2;
import server.StatusServer;

/** Issue 3: the feed plays the video in view and counts its views. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @After
    public void clearRegistry() {
        PlayerRegistry.INSTANCE.getPlayers().clear();
        PlayerRegistry.INSTANCE.setCurrentPlayer(null);
    }

    private static e1_2 player(int position) {
        return PlayerRegistry.INSTANCE.getPlayers().get(position);
    }

    /**
     * Takes a copy of test video "1" with its URL replaced, so that only the URL differs between
     * rows.
     */
    private static VideoItem video(String url) {
        VideoItem video = TestSupport.video("1");
        video.videoUrl = url;
        return video;
    }

    @Test
    public void feedPlaysTheOpeningItemAndSwitchesOnScroll() throws Exception {
        // The local server answers the view-count request. Stopping it in finally frees its port
        // even when an assertion fails.
        StatusServer server = TestSupport.startServer();
        try {
            // The feed opens at position 1, so 102 is the first row to play and be counted.
            StatusVideoPlayer feed = TestSupport.openFeed("main", 1,
                    TestSupport.video("101"), TestSupport.video("102"), TestSupport.video("103"));
            // the server's count for 102 starts at 999
            assertTrue(TestSupport.idleUntil(() -> "1000".equals(feed.adapter.items.get(1).viewCount)
                    && player(1) != null && player(1).playbackState == 3));
            // The two views checked next are both hidden once the row's entry reaches the state
            // this test waits for.
            assertTrue(player(1).k());
            RecyclerView rows = feed.findViewById(R.id.rvFeed);
            View row = rows.getLayoutManager().findViewByPosition(1);
            assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, ((ViewGroup) row.findViewById(R.id.media_container)).getChildAt(1).getVisibility());

            // After scrolling to 2, k() is true for the new row and false for the old one, and the
            // registry's current pair points at row 2.
            TestSupport.scrollFeedTo(feed, 2);
            assertTrue(player(2).k());
            assertFalse(player(1).k());
            assertSame(player(2), PlayerRegistry.INSTANCE.getCurrentPlayer().getSecond());
        } finally {
            server.stop();
        }
    }

    @Test
    public void sourceKindFollowsTheUrlShape() {
        // Dash, HLS and SmoothStreaming are each matched by their extension or by a format in the
        // manifest part, with either case of "manifest". A SmoothStreaming manifest with any other
        // format stays SmoothStreaming, and plain files and rtsp fall to the default source.
        String[] urls = {"http://h/v.mpd", "http://h/v.m3u8", "http://h/v.ism", "http://h/v.isml/manifest(format=mpd-time-csf)",
                "http://h/v.ism/Manifest(format=m3u8-aapl)", "http://h/v.isml/manifest(format=x)", "http://h/v.mp4",
                "rtsp://h/v"};
        Class<?>[] kinds = {DashMediaSource.class, HlsMediaSource.class, SsMediaSource.class, DashMediaSource.class,
                HlsMediaSource.class, SsMediaSource.class, z_2.class, z_2.class};
        VideoItem[] videos = new VideoItem[urls.length];
        for (int i = 0; i < urls.length; i++) {
            videos[i] = video(urls[i]);
        }
        StatusVideoPlayer feed = TestSupport.openFeed("main", 0, videos);
        RecyclerView rows = feed.findViewById(R.id.rvFeed);
        for (int i = 0; i < urls.length; i++) {
            // Each row is scrolled to and laid out so that its registry entry, and the source it
            // holds, exist.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(urls[i], kinds[i], player(i).source.getClass());
        }
    }

    @Test
    public void viewCountReplyStoresOnlyASuccessfulCount() {
        StatusVideoPlayer feed = TestSupport.openFeed("main", 0, video("http://h/v.mp4"));
        JsonResponseCallback reply = new JsonResponseCallback(feed, 0, 0);
        // A success value of the string "0" is ignored.
        reply.onResponse("{\"data\":{\"success\":\"0\",\"view\":\"7\"}}");
        // A body that is not JSON is ignored without throwing, so the count stays at the video's
        // 1500.
        reply.onResponse("not json");
        assertEquals("1500", feed.adapter.items.get(0).viewCount);
        // Only a success value of 1 stores the reply's view count.
        reply.onResponse("{\"data\":{\"success\":1,\"view\":\"7\"}}");
        assertEquals("7", feed.adapter.items.get(0).viewCount);
    }

    @Test
    public void snapTargetStaysInsideTheList() {
        StatusVideoPlayer feed = TestSupport.openFeed("main", 0,
                video("http://h/a.mp4"), video("http://h/b.mp4"), video("http://h/c.mp4"));
        RecyclerView rows = feed.findViewById(R.id.rvFeed);
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        SnapPositionHelper snap = new SnapPositionHelper();
        // A negative velocity at the first row stays at 0, and a positive one moves to the next
        // row.
        assertEquals(0, snap.findTargetSnapPosition(layout, 0, -500));
        assertEquals(1, snap.findTargetSnapPosition(layout, 0, 500));
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // At the last row a forward fling stays at index 2 instead of going past the end.
        assertEquals(2, snap.findTargetSnapPosition(layout, 0, 500));
        assertEquals(1, snap.findTargetSnapPosition(layout, 0, -500));
    }

    @Test
    public void countsAreShortened() {
        TimelineAdapter adapter = new TimelineAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), "main");
        assertEquals("999", adapter.formatCount(999));
        // Counts of a thousand or more get one decimal and a suffix, such as 1500 becoming "1.5k"
        // and 1234567 becoming "1.2M".
        assertEquals("1.5k", adapter.formatCount(1500));
        assertEquals("1.2M", adapter.formatCount(1234567));
        assertEquals("0", adapter.formatCount(0));
    }
}
