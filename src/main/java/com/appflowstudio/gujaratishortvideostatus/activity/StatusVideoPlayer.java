/*
 * Plays a vertical feed of the list it was started with, beginning at the given position, and
 * sends each row's buttons to VideoItemClickHandler. Downloads and shares go through selectedItem
 * and mode: downloadAndShare either shares a file already on disk or starts DownloadRunnable on a
 * new thread behind a progress dialog. Back pauses the current player and shows an overlay whose
 * three buttons are PlayerClickListener kinds 0 to 2. onDestroy calls e0 on every player in
 * PlayerRegistry and empties it.
 */
package com.appflowstudio.gujaratishortvideostatus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appflowstudio.gujaratishortvideostatus.R;

import java.io.File;
import java.util.ArrayList;

import app.api.ApiConfig;
import app.listeners.DownloadRunnable;
import app.listeners.ExtractorFactory;
import app.listeners.JsonResponseCallback;
import app.listeners.PlayerClickListener;
import app.listeners.ShareScanListener;
import app.listeners.SnapPositionHelper;
import app.listeners.VideoItemClickHandler;
import app.listeners.VideoPosition;
import app.model.VideoItem;
import app.util.StoragePaths;
import app.video.PlayerRegistry;
import app.video.TimelineAdapter;
import kotlin.Pair;
import q3.e1_2;
import util.FavoritesStore;

/** The feed: one video a page; the one in view plays. Its rows download, share, favour and delete. */
public class StatusVideoPlayer extends AppCompatActivity {
    public TimelineAdapter adapter;
    public FavoritesStore dbHelper;
    public VideoItem currentVideo;
    public int currentPosition;
    public VideoItem selectedItem;
    public int selectedPosition;
    /** The video last downloaded or shared: the same one again is shared from its saved file. */
    public VideoItem sharedItem;
    /** 1 download, 2 WhatsApp share, 3 share. */
    public int mode;
    public RelativeLayout overlayLayout;
    public String isFrom;
    public ProgressDialog progressDialog;
    private RequestQueue queue;

    /**
     * VideoItem is Serializable, which lets the list ride in the intent; isFrom later decides
     * whether a share reads a saved file or downloads first.
     */
    public static Intent intent(Context context, ArrayList<VideoItem> videos, int position, String isFrom) {
        return new Intent(context, StatusVideoPlayer.class)
                .putExtra("videos", videos)
                .putExtra("position", position)
                .putExtra("isFrom", isFrom);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The extra is the ArrayList that intent() stored; position falls back to 0 when absent.
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) getIntent().getSerializableExtra("videos");
        int position = getIntent().getIntExtra("position", 0);
        isFrom = getIntent().getStringExtra("isFrom");
        dbHelper = new FavoritesStore(this);
        queue = Volley.newRequestQueue(this);
        overlayLayout = findViewById(R.id.overlayLayout);
        findViewById(R.id.btnClose).setOnClickListener(new PlayerClickListener(this, 0));
        findViewById(R.id.btnAd).setOnClickListener(new PlayerClickListener(this, 1));
        findViewById(R.id.btnResume).setOnClickListener(new PlayerClickListener(this, 2));

        adapter = new TimelineAdapter(this, videos, isFrom);
        adapter.setListener(new VideoItemClickHandler(this));
        RecyclerView feed = findViewById(R.id.rvFeed);
        feed.setLayoutManager(new LinearLayoutManager(this));
        feed.setAdapter(adapter);
        new SnapPositionHelper().attachToRecyclerView(feed);
        VideoPosition videoPosition = new VideoPosition(this);
        feed.addOnScrollListener(videoPosition);
        // scrollToPosition changes no scroll state, so the listener hears nothing; the start
        // position is reported by hand, posted so it runs after the first layout.
        feed.scrollToPosition(position);
        feed.post(() -> videoPosition.onItemIsFirstVisibleItem(position));
    }

    /**
     * Shares selectedItem: a downloaded file directly; else it is downloaded first, behind a
     * progress dialog, and shared once saved.
     */
    public static void downloadAndShare(StatusVideoPlayer player) {
        player.currentVideo = player.selectedItem;
        // indexOf compares with equals, which VideoItem does not override, so this finds the same
        // object, or -1 if the item is no longer in the adapter.
        player.currentPosition = player.adapter.items.indexOf(player.selectedItem);
        // A downloaded file needs no fetch, so progressDialog is not created and stays null here.
        if ("download".equals(player.isFrom)) {
            player.shareDownloaded();
            return;
        }
        player.progressDialog = new ProgressDialog(player);
        player.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        player.progressDialog.setMax(100);
        player.progressDialog.setMessage("Downloading...");
        player.progressDialog.show();
        // The last argument is 0 for a WhatsApp share (mode 2) and 1 otherwise.
        new Thread(new DownloadRunnable(player, player.savedFile(), player.mode == 2 ? 0 : 1)).start();
    }

    /** Shares the file already saved for selectedItem (WhatsApp in mode 2). */
    public void shareDownloaded() {
        // Sharing happens in ShareScanListener once the media scan of the saved file completes,
        // kind 0 for mode 2 and 1 otherwise.
        MediaScannerConnection.scanFile(this, new String[]{savedFile().getAbsolutePath()}, null,
                new ShareScanListener(this, mode == 2 ? 0 : 1));
    }

    /** Where selectedItem is saved: <file_name><id>.mp4 in the download folder, or the file itself. */
    private File savedFile() {
        if ("download".equals(isFrom)) {
            return new File(selectedItem.path);
        }
        // The name depends only on the id, so downloading the same video again writes to the same
        // file; id 101 gives <file_name>101.mp4.
        return new File(StoragePaths.downloadDir(), getString(R.string.file_name) + selectedItem.id + ".mp4");
    }

    /**
     * Only valid after downloadAndShare has created progressDialog.
     */
    public void updateProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /** Asks the server to count a download; the reply's count lands on the item at position. */
    public void increaseDownload(String id, int position) {
        queue.add(new StringRequest(Request.Method.GET,
                ApiConfig.urls.downloadApiUrl + id, new JsonResponseCallback(this, position, 1),
                ExtractorFactory.INSTANCE_0));
    }

    public void resumeVideo() {
        // Nothing is resumed when no pair is current or its player is null.
        Pair<Integer, e1_2> current = PlayerRegistry.INSTANCE.getCurrentPlayer();
        if (current != null && current.getSecond() != null) {
            current.getSecond().d(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave; closing goes through btnClose, PlayerClickListener kind 0.
        PlayerRegistry.PlayerHelper.INSTANCE.pauseCurrentPlayer();
        overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Every registered player gets e0 before the map is cleared and the current pair dropped,
        // so the next feed starts with an empty registry.
        for (e1_2 player : PlayerRegistry.INSTANCE.getPlayers().values()) {
            player.e0();
        }
        PlayerRegistry.INSTANCE.getPlayers().clear();
        PlayerRegistry.INSTANCE.setCurrentPlayer(null);
        super.onDestroy();
    }
}
