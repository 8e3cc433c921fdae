/*
 * Tests that the home screen fills five category rows and the promo link from the server. The
 * cases covered are a full reply, a category of exactly five videos, and no server at all. The
 * w800dp qualifier gives a screen wide enough for all six tiles of a row to be laid out as
 * children.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.activity.*;
import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import app.model.VideoItem;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import server.StatusServer;
import utils.AppData;
import viewholder.MoreViewHolder;

/** Issue 6: the home screen's five rows from the server. The wide screen lays out all six tiles of a row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp")
public class HomeRowsTest {

    @Before
    public void reset() {
        // loaded() treats a non-null promo link as the sign that the config reply arrived, so an
        // old value must not be left here.
        AppData.config.promoLink = null;
    }

    private static StatusMainActivity loaded() throws Exception {
        StatusMainActivity a = Robolectric.buildActivity(StatusMainActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> {
            // A row counts as loaded once it has at least one laid-out tile.
            for (RecyclerView row : a.rows) if (row.getChildCount() == 0) return false;
            return AppData.config.promoLink != null;
        }));
        return a;
    }

    @SuppressWarnings("unchecked")
    private static void assertOpens(StatusMainActivity a, int row, int tile) {
        a.rows[row].getChildAt(tile).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(StatusVideoPlayer.class.getName(), i.getComponent().getClassName());
        assertEquals(tile, i.getIntExtra("position", -1));
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) i.getSerializableExtra("videos");
        // A tile opens the player on the category's whole list of seven videos, not just the tiles
        // shown.
        assertEquals(7, videos.size());
        // Row indexes start at 0 and category ids at 1, so row 1 holds category "2".
        for (VideoItem v : videos) assertEquals(String.valueOf(row + 1), v.catId);
    }

    @Test
    public void fiveRowsOfFiveWithMoreTilesOpenThePlayerOnTheRowsList() throws Exception {
        StatusServer server = TestSupport.startServer();
        try {
            StatusMainActivity a = loaded();
            for (RecyclerView row : a.rows) {
                assertEquals(6, row.getChildCount());
                for (int t = 0; t < 6; t++)
                    assertEquals(t == 5, row.getChildViewHolder(row.getChildAt(t)) instanceof MoreViewHolder);
            }
            assertOpens(a, 1, 1);
            // Tapping the More tile, at index 5, opens the player at position 5, the sixth video.
            assertOpens(a, 4, 5);
        } finally {
            server.stop();
        }
    }

    @Test
    public void categoryOfExactlyFiveVideosHasNoMoreTile() throws Exception {
        // Every request, whether for a category or the config, gets this same reply of five videos
        // and promo link "p".
        String five = "{\"data\":{\"success\":\"1\",\"promoLink\":\"p\",\"videos\":["
                + String.join(",", Collections.nCopies(5, "{\"video_id\":\"1\"}")) + "]}}";
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // The stub listens on the loopback interface at the port of base_url, so the app's
        // requests reach it. The length sent is five.length(), which matches the bytes because the
        // reply is ASCII.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                android.net.Uri.parse(base).getPort()), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, five.length());
            x.getResponseBody().write(five.getBytes());
            x.close();
        });
        server.start();
        try {
            StatusMainActivity a = loaded();
            for (RecyclerView row : a.rows) {
                assertEquals(5, row.getAdapter().getItemCount());
                // With exactly five videos there is no More tile, so the adapter and the laid-out
                // children both count five.
                assertEquals(5, row.getChildCount());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverDownLeavesTheRowsEmptyAndLogsTheFailures() throws Exception {
        // No server is started, so every request fails.
        StatusMainActivity a = Robolectric.buildActivity(StatusMainActivity.class).setup().get();
        Supplier<String> logs = () -> ShadowLog.getLogsForTag("zzzz").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        // five failed rows and the failed config, each logged by its Volley error listener
        assertTrue(logs.get(), TestSupport.idleUntil(() -> logs.get().split("loadVideoList: com.android.volley").length > 5
                && logs.get().contains("getServerData: com.android.volley")));
        for (RecyclerView row : a.rows) {
            // A failed row never gets an adapter.
            assertNull(row.getAdapter());
            assertEquals(0, row.getChildCount());
        }
        assertEquals(View.GONE, a.promoLayout.getVisibility());
        assertFalse(a.isFinishing());
        assertNull(AppData.config.promoLink);
    }
}
