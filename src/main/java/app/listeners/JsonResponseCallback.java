/*
 * Serves two unrelated callbacks through one class, and the constructor decides which one applies.
 * The media-item constructor fixes mode 2 for a(), which hands the stored item and index to the
 * listener object it receives. The player constructor feeds onResponse(), which parses a Volley
 * string response and copies a count into the adapter item at the stored position.
 */
package app.listeners;

import android.util.Log;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

import org.json.JSONObject;

import app.video.TimelineAdapter;
import q3.h0_2;
import q3.t0_2;

/**
 * Mode 0 stores the updated view count, mode 2 forwards a media item transition,
 * any other mode stores the updated download count.
 */
public final class JsonResponseCallback implements com.android.volley.Response.Listener, n5.o_2.a_2 {
    public final int mode;
    public final Object target;
    public final int position;

    /**
     * For a() only; onResponse() would fail its cast of target to StatusVideoPlayer.
     */
    public JsonResponseCallback(h0_2 mediaItem, int position) {
        this.mode = 2;
        this.target = mediaItem;
        this.position = position;
    }

    /**
     * For onResponse() only; a() casts target to h0_2 and would throw for a player.
     */
    public JsonResponseCallback(StatusVideoPlayer player, int position, int mode) {
        this.mode = mode;
        this.target = player;
        this.position = position;
    }

    @Override
    public void a(Object obj) {
        h0_2 mediaItem = (h0_2) this.target;
        // The stored position is passed through unchanged as the index argument of
        // onMediaItemTransition.
        int index = this.position;
        ((t0_2.c_2) obj).onMediaItemTransition(mediaItem, index);
    }

    @Override
    public void onResponse(Object obj) {
        // Both branches expect the body to hold a data object with a success string. Only "1"
        // updates the item; any other value leaves it as it was and writes no log line.
        switch (this.mode) {
            case 0: {
                StatusVideoPlayer player = (StatusVideoPlayer) this.target;
                int index = this.position;
                String response = (String) obj;
                // A malformed body, a missing data, success or count key, or a position outside
                // adapter.items throws inside the try and is only logged, so the item keeps its
                // old count.
                try {
                    JSONObject json = new JSONObject(response);
                    String success = json.getJSONObject("data").getString("success");
                    if ("1".equals(success)) {
                        Log.e("Count", "increaseViewCount: " + json.getJSONObject("data").getString("view"));
                        TimelineAdapter timelineAdapter = player.adapter;
                        // The view string is read again from the parsed JSON and stored as the
                        // item's viewCount.
                        timelineAdapter.items.get(index).viewCount = json.getJSONObject("data").getString("view");
                    }
                } catch (Exception e) {
                    Log.e("zzzz", "loadVideoList: " + e);
                }
                return;
            }
            default: {
                // Any mode other than 0 lands here, so mode 1 and every other player mode update
                // downloadCount from the download key.
                StatusVideoPlayer player = (StatusVideoPlayer) this.target;
                int index = this.position;
                String response = (String) obj;
                try {
                    JSONObject json = new JSONObject(response);
                    String success = json.getJSONObject("data").getString("success");
                    if ("1".equals(success)) {
                        Log.e("Count", "increaseDownload: " + json.getJSONObject("data").getString("download"));
                        TimelineAdapter timelineAdapter = player.adapter;
                        timelineAdapter.items.get(index).downloadCount = json.getJSONObject("data").getString("download");
                    }
                } catch (Exception e) {
                    Log.e("zzzz", "loadVideoList: " + e);
                }
                return;
            }
        }
    }
}
