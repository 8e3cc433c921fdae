package com.appflowstudio.gujaratishortvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.VideoItem;

import server.StatusServer;

/** What the tests share: the server stand-in at the app's base address, and a bounded wait on the main looper. */
public final class TestSupport {
    public static StatusServer startServer() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return new StatusServer(Uri.parse(base).getPort()).start();
    }

    /** The first count videos of a category, as the running server stand-in lists them. */
    public static ArrayList<VideoItem> serverVideos(String category, int count) throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        try (InputStream in = new URL(base + "api/videos/" + category).openStream()) {
            JSONArray videos = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONObject("data").getJSONArray("videos");
            ArrayList<VideoItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                items.add(VideoItem.fromFields(videos.getJSONObject(i)::optString));
            }
            return items;
        }
    }

    /** Idles the main looper until done holds, for at most ~10 s (Volley and Glide reply from their threads). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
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
