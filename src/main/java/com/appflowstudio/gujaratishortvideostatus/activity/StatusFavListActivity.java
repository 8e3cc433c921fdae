/*
 * Shows saved video files or stored favourites and opens the player on the tapped position,
 * passing the same list and source tag. The isFrom extra picks the source: "download" reads the
 * download folder, and any other value, null included, reads FavoritesStore. onCreate only wires
 * the header and promo buttons.
 */
package com.appflowstudio.gujaratishortvideostatus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.FavListClickListener;
import app.model.VideoItem;
import app.util.StoragePaths;
import app.video.VideoListAdapter;
import util.FavoritesStore;

/** The favourites ("fav") or downloaded files ("download") as a grid; a tap opens the player there. */
public class StatusFavListActivity extends AppCompatActivity {
    public LinearLayout promoLayout;
    public String isFrom;
    public ArrayList<VideoItem> items = new ArrayList<>();
    public VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);
        isFrom = getIntent().getStringExtra("isFrom");
        promoLayout = findViewById(R.id.promoLayout);
        // Hidden unless the server sent a promo link and the user has not closed it, using the
        // same preference as the main screen.
        promoLayout.setVisibility(StatusMainActivity.showsPromo(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(new FavListClickListener(this, 0));
        findViewById(R.id.ivPromo).setOnClickListener(new FavListClickListener(this, 1));
        findViewById(R.id.btnInstall).setOnClickListener(new FavListClickListener(this, 1));
        findViewById(R.id.ivClosePromo).setOnClickListener(new FavListClickListener(this, 2));
    }

    /** Each time the grid comes back into view it lists the current files or favourites. */
    @Override
    protected void onResume() {
        super.onResume();
        items = new ArrayList<>();
        TextView title = findViewById(R.id.tvTitle);
        if ("download".equals(isFrom)) {
            title.setText(R.string.downloads);
            File[] files = new File(StoragePaths.downloadDir()).listFiles();
            if (files != null) {
                // listFiles gives no set order, so sorting by path keeps the list stable; a
                // missing or unreadable folder yields null and an empty list.
                Arrays.sort(files);
                for (File file : files) {
                    items.add(VideoItem.fromFile(file));
                }
            }
        } else {
            title.setText(R.string.favourites);
            items = new FavoritesStore(this).getFavorites();
        }
        RecyclerView recyclerView = findViewById(R.id.rvVideos);
        adapter = new VideoListAdapter(this, items, recyclerView,
                position -> startActivity(StatusVideoPlayer.intent(this, items, position, isFrom)), isFrom);
        recyclerView.setAdapter(adapter);
    }

    public void onPromoClosed() {
        StatusMainActivity.closePromo(this);
    }
}
