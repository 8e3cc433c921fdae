package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.JsonResponseCallback;
import app.listeners.SnapPositionHelper;
import app.model.VideoItem;
import app.video.PlayerRegistry;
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

    static StatusVideoPlayer openFeed(ArrayList<VideoItem> items, int position, String from) {
        return Robolectric.buildActivity(StatusVideoPlayer.class,
                StatusVideoPlayer.intent(RuntimeEnvironment.getApplication(), items, position, from)).setup().get();
    }

    static VideoItem video(String id, String url) {
        return VideoItem.fromFields(key -> key.equals("video_id") ? id : key.equals("videoFileName") ? url
                : key.equals("videoView") || key.equals("videoDownload") ? "1500" : null);
    }

    @Test
    public void feedPlaysTheOpeningItemAndSwitchesOnScroll() throws Exception {
        StatusServer server = TestSupport.startServer();
        try {
            ArrayList<VideoItem> videos = TestSupport.serverVideos("1", 3);
            int viewsBefore = Integer.parseInt(videos.get(1).viewCount);
            StatusVideoPlayer feed = openFeed(videos, 1, "main");
            ArrayList<VideoItem> items = feed.adapter.items;
            assertTrue(TestSupport.idleUntil(() -> String.valueOf(viewsBefore + 1).equals(items.get(1).viewCount)
                    && player(1) != null && player(1).playbackState == 3));
            assertEquals(String.valueOf(viewsBefore + 1), items.get(1).viewCount);
            assertTrue(player(1).k());
            RecyclerView rows = feed.findViewById(R.id.rvFeed);
            View row = rows.getLayoutManager().findViewByPosition(1);
            assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, ((android.view.ViewGroup) row.findViewById(R.id.media_container)).getChildAt(1).getVisibility());

            rows.smoothScrollToPosition(2);
            for (int i = 0; i < 200 && (player(2) == null || !player(2).k()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertTrue(player(2).k());
            assertFalse(player(1).k());
            assertSame(player(2), PlayerRegistry.INSTANCE.getCurrentPlayer().getSecond());
        } finally {
            server.stop();
        }
    }

    private static e1_2 player(int position) {
        return PlayerRegistry.INSTANCE.getPlayers().get(position);
    }

    @Test
    public void sourceKindFollowsTheUrlShape() {
        String[] urls = {"http://h/v.mpd", "http://h/v.m3u8", "http://h/v.ism", "http://h/v.isml/manifest(format=mpd-time-csf)",
                "http://h/v.ism/Manifest(format=m3u8-aapl)", "http://h/v.isml/manifest(format=x)", "http://h/v.mp4"};
        Class<?>[] kinds = {DashMediaSource.class, HlsMediaSource.class, SsMediaSource.class, DashMediaSource.class,
                HlsMediaSource.class, SsMediaSource.class, z_2.class};
        ArrayList<VideoItem> items = new ArrayList<>();
        for (String url : urls) {
            items.add(video("1", url));
        }
        StatusVideoPlayer feed = openFeed(items, 0, "main");
        RecyclerView rows = feed.findViewById(R.id.rvFeed);
        for (int i = 0; i < urls.length; i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(urls[i], kinds[i], player(i).source.getClass());
        }
        feed.adapter.updateItems(new ArrayList<>(Collections.singletonList(video("1", "rtsp://h/v"))));
        try {
            rows.measure(0, 0);
            rows.layout(0, 0, 320, 470);
            fail("rtsp played");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void viewCountReplyStoresOnlyASuccessfulCount() {
        StatusVideoPlayer feed = openFeed(new ArrayList<>(Collections.singletonList(video("1", "http://h/v.mp4"))), 0, "main");
        ArrayList<VideoItem> items = feed.adapter.items;
        JsonResponseCallback reply = new JsonResponseCallback(feed, 0, 0);
        reply.onResponse("{\"data\":{\"success\":\"0\",\"view\":\"7\"}}");
        reply.onResponse("not json");
        assertEquals("1500", items.get(0).viewCount);
        reply.onResponse("{\"data\":{\"success\":1,\"view\":\"7\"}}");
        assertEquals("7", items.get(0).viewCount);
    }

    @Test
    public void snapTargetStaysInsideTheList() {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(video(String.valueOf(i), "http://h/v.mp4"));
        }
        StatusVideoPlayer feed = openFeed(items, 0, "main");
        RecyclerView rows = feed.findViewById(R.id.rvFeed);
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        SnapPositionHelper snap = new SnapPositionHelper();
        assertEquals(0, snap.findTargetSnapPosition(layout, 0, -500));
        assertEquals(1, snap.findTargetSnapPosition(layout, 0, 500));
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, snap.findTargetSnapPosition(layout, 0, 500));
        assertEquals(1, snap.findTargetSnapPosition(layout, 0, -500));
    }

    @Test
    public void countsAreShortened() {
        StatusVideoPlayer feed = openFeed(new ArrayList<>(Collections.singletonList(video("1", "http://h/v.mp4"))), 0, "main");
        assertEquals("999", feed.adapter.formatCount(999));
        assertEquals("1.5k", feed.adapter.formatCount(1500));
        assertEquals("1.2M", feed.adapter.formatCount(1234567));
        assertEquals("0", feed.adapter.formatCount(0));
    }
}
