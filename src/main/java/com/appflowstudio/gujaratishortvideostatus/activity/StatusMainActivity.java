/*
 * Builds the home screen: five horizontal rows filled by one Volley request each for category ids
 * 1 to 5, plus the drawer menu, promo bar, exit dialog and, until accepted, the disclaimer. Each
 * reply is parsed into VideoItems, kept whole in Repository.cache and shown as at most five
 * thumbnails whose taps open StatusVideoPlayer on the whole list. A separate config request sets
 * AppData.config.promoLink and then shows or hides the promo bar. Volley delivers replies on the
 * main thread in whatever order the server answers.
 */
package com.appflowstudio.gujaratishortvideostatus.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appflowstudio.gujaratishortvideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ApiConfig;
import app.listeners.CodecComparator;
import app.listeners.DisclaimerClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.SourceFactory;
import app.model.VideoItem;
import app.video.MainThumbnailAdapter;
import app.video.QuaternaryThumbnailAdapter;
import app.video.QuinaryThumbnailAdapter;
import app.video.SecondaryThumbnailAdapter;
import app.video.TertiaryThumbnailAdapter;
import repository.Repository;
import utils.AppData;

/** The home screen: five rows of videos from the server, the drawer menu, the promo and the exit dialog. */
public class StatusMainActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public LinearLayout promoLayout;
    public AlertDialog exitDialog;
    /**
     * Index i holds the row for category i+1; showRow switches on the same index.
     */
    public final RecyclerView[] rows = new RecyclerView[5];
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        promoLayout = findViewById(R.id.promoLayout);
        // The index of each view is its MainMenuClickListener kind.
        int[] menuIds = {R.id.ivMenu, R.id.tvFav, R.id.tvDownloads, R.id.tvWebsite, R.id.tvRate, R.id.tvShare,
                R.id.tvMoreApps, R.id.ivPromo};
        for (int kind = 0; kind < menuIds.length; kind++) {
            findViewById(menuIds[kind]).setOnClickListener(new MainMenuClickListener(this, kind));
        }
        // Kinds 10 and 11 are the promo's install and close buttons; 8 and 9 go to the exit dialog
        // below.
        findViewById(R.id.btnInstall).setOnClickListener(new MainMenuClickListener(this, 10));
        findViewById(R.id.ivClosePromo).setOnClickListener(new MainMenuClickListener(this, 11));
        int[] rowIds = {R.id.rvMain, R.id.rvSecondary, R.id.rvTertiary, R.id.rvQuaternary, R.id.rvQuinary};
        for (int row = 0; row < rows.length; row++) {
            rows[row] = findViewById(rowIds[row]);
            rows[row].setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }

        // Buttons start with null listeners; getButton returns null until the dialog is shown, so
        // the real handlers are set in the show listener, replacing the default dismiss-on-click.
        exitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_text)
                .setPositiveButton(R.string.exit, null)
                .setNegativeButton(R.string.rate, null)
                .create();
        exitDialog.setOnShowListener(shown -> {
            exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new MainMenuClickListener(this, 8));
            exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MainMenuClickListener(this, 9));
        });
        // Asked here as well as on the splash; it cannot be cancelled, and its accept button goes
        // to DisclaimerClickListener.
        if (!getSharedPreferences("Disclaimer", MODE_PRIVATE).getBoolean("isDone", false)) {
            AlertDialog disclaimer = new AlertDialog.Builder(this)
                    .setTitle(R.string.disclaimer_title)
                    .setMessage(R.string.disclaimer_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.accept, null)
                    .create();
            disclaimer.setOnShowListener(shown -> disclaimer.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(new DisclaimerClickListener(this, disclaimer)));
            disclaimer.show();
        }

        // The queue must exist before the requests below, as each adds to it.
        queue = Volley.newRequestQueue(this);
        getServerData();
        for (int row = 0; row < rows.length; row++) {
            loadVideoList(String.valueOf(row + 1), row);
        }
    }

    /** Whether the promo is shown: the server gave a link and the user has not closed it. */
    public static boolean showsPromo(Context context) {
        // promoLink is null until the config reply arrives, so the promo starts hidden; after a
        // close the Promo preference keeps it hidden across launches and screens.
        return AppData.config.promoLink != null
                && !context.getSharedPreferences("Promo", Context.MODE_PRIVATE).getBoolean("isClosed", false);
    }

    /** Closes the promo for good, on every screen that shows it. */
    public static void closePromo(Context context) {
        // apply writes in the background but updates the in-memory values at once, so the next
        // showsPromo call already sees isClosed.
        context.getSharedPreferences("Promo", Context.MODE_PRIVATE).edit().putBoolean("isClosed", true).apply();
    }

    public void onPromoClosed() {
        closePromo(this);
    }

    public void getServerData() {
        queue.add(new StringRequest(Request.Method.GET, ApiConfig.urls.configUrl, response -> {
            try {
                // Expects {"data":{"promoLink":...}}; a missing key is logged and leaves the
                // previous link, and visibility is recomputed anyway.
                AppData.config.promoLink = new JSONObject(response).getJSONObject("data").getString("promoLink");
            } catch (JSONException e) {
                Log.e("zzzz", "getServerData: " + e);
            }
            promoLayout.setVisibility(showsPromo(this) ? View.VISIBLE : View.GONE);
        }, CodecComparator.INSTANCE_0));
    }

    /** Loads a category's videos into its home row; the row shows the first five. */
    public void loadVideoList(String categoryId, int row) {
        queue.add(new StringRequest(Request.Method.GET, ApiConfig.urls.videoListUrl + categoryId, response -> {
            ArrayList<VideoItem> videos = new ArrayList<>();
            try {
                // On a malformed reply the videos parsed so far are still shown; network and HTTP
                // failures go to SourceFactory.INSTANCE_0, not here.
                JSONArray array = new JSONObject(response).getJSONObject("data").getJSONArray("videos");
                for (int i = 0; i < array.length(); i++) {
                    // optString turns a missing field into an empty string rather than null or an
                    // exception.
                    videos.add(VideoItem.fromFields(array.getJSONObject(i)::optString));
                }
            } catch (JSONException e) {
                Log.e("zzzz", "loadVideoList: " + e);
            }
            showRow(row, videos);
        }, SourceFactory.INSTANCE_0));
    }

    private void showRow(int row, ArrayList<VideoItem> videos) {
        // subList is copied so the adapter gets its own list: 12 videos show positions 0 to 4, 3
        // show all three, none an empty row.
        ArrayList<VideoItem> first = new ArrayList<>(videos.subList(0, Math.min(5, videos.size())));
        // The listener keeps the full list, so a tap at position p opens the player on the
        // category's p-th video.
        RowClickListener listener = new RowClickListener(videos);
        switch (row) {
            case 0:
                // Row 0 replaces the cache's own list; rows 1 to 4 set the list of their Row
                // object, with default taking index 4.
                Repository.cache.videos = videos;
                rows[row].setAdapter(new MainThumbnailAdapter(this, first, listener, true));
                break;
            case 1:
                Repository.cache.secondary.videos = videos;
                rows[row].setAdapter(new SecondaryThumbnailAdapter(this, first, listener, true));
                break;
            case 2:
                Repository.cache.tertiary.videos = videos;
                rows[row].setAdapter(new TertiaryThumbnailAdapter(this, first, listener, true));
                break;
            case 3:
                Repository.cache.quaternary.videos = videos;
                rows[row].setAdapter(new QuaternaryThumbnailAdapter(this, first, listener, true));
                break;
            default:
                Repository.cache.quinary.videos = videos;
                rows[row].setAdapter(new QuinaryThumbnailAdapter(this, first, listener, true));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows the dialog and leaving is up to its buttons.
        exitDialog.show();
    }

    /** A row's thumbnail or "more" tile opens the player on the row's full list at that position. */
    private final class RowClickListener implements MainThumbnailAdapter.ItemClickListener,
            SecondaryThumbnailAdapter.ItemClickListener, TertiaryThumbnailAdapter.ItemClickListener,
            QuaternaryThumbnailAdapter.ItemClickListener, QuinaryThumbnailAdapter.ItemClickListener {
        private final ArrayList<VideoItem> videos;

        RowClickListener(ArrayList<VideoItem> videos) {
            this.videos = videos;
        }

        @Override
        public void onItemClick(int position) {
            // The full list goes into the intent with "main" as the source tag.
            startActivity(StatusVideoPlayer.intent(StatusMainActivity.this, videos, position, "main"));
        }

        @Override
        public void onMoreClick(int position) {
            onItemClick(position);
        }
    }
}
