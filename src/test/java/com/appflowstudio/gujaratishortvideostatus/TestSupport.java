package com.appflowstudio.gujaratishortvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.robolectric.*;

import app.model.VideoItem;
import app.video.PlayerRegistry;
import q3.e1_2;
import server.StatusServer;

/** What the tests share: the server stand-in at the app's base address, a video of it, the feed, a bounded wait. */
public final class TestSupport {
    /**
     * Read once from the app's base_url; the server must listen on its port, and video addresses
     * are built on it.
     */
    static final String BASE = RuntimeEnvironment.getApplication().getString(R.string.base_url);

    public static StatusServer startServer() {
        // base_url must name a port, since Uri.getPort gives -1 when it has none.
        return new StatusServer(Uri.parse(BASE).getPort()).start();
    }

    /** A video as the server lists it (server addresses for its file and thumbnail), with set counts. */
    static VideoItem video(String id) {
        // All values are strings, as the server sends them; a key not set here reaches fromFields
        // as null.
        Map<String, String> fields = new HashMap<>();
        fields.put("video_id", id);
        fields.put("video_title", "Title " + id);
        fields.put("videoFileName", BASE + "files/" + id + ".mp4");
        fields.put("videoImage", BASE + "thumbs/" + id + ".png");
        fields.put("videoView", "1500");
        fields.put("videoDownload", "320");
        return VideoItem.fromFields(fields::get);
    }

    static StatusVideoPlayer openFeed(String from, int position, VideoItem... videos) {
        // position is the index to start at; the varargs go into a new ArrayList for the intent.
        return openFeed(StatusVideoPlayer.intent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(videos)), position, from));
    }

    static StatusVideoPlayer openFeed(Intent intent) {
        StatusVideoPlayer feed = Robolectric.buildActivity(StatusVideoPlayer.class, intent).setup().get();
        // Idles once so work posted during setup has run before the caller inspects the feed.
        shadowOf(Looper.getMainLooper()).idle();
        return feed;
    }

    /** Smooth-scrolls the feed to position and lets it settle until that row's player plays. */
    static void scrollFeedTo(StatusVideoPlayer feed, int position) {
        ((RecyclerView) feed.findViewById(R.id.rvFeed)).smoothScrollToPosition(position);
        Map<Integer, e1_2> players = PlayerRegistry.INSTANCE.getPlayers();
        // Stops once a player is registered at position and its k() is true, or after 200 frames
        // of 16 ms (3.2 s of looper time), without asserting.
        for (int i = 0; i < 200 && (players.get(position) == null || !players.get(position).k()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Idles the main looper until done holds, for at most ~10 s (Volley and Glide reply from their threads). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // done is first checked after one idle, so even a condition that is already true lets
        // posted work run once; false means time ran out, and callers assert on it.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
