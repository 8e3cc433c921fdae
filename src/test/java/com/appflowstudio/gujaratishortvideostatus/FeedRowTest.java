/*
 * Checks that a feed row binds its counts and the buttons for its mode, and that giving a row
 * binding a new item replaces the registry entry for its position. Rows are reached by scrolling
 * the feed's RecyclerView, or by inflating the row layout on its own.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.video.VideoItemBinding;
import app.model.VideoItem;
import app.video.PlayerRegistry;
import q3.e1_2;

/** Issue 4: each feed row binds its video (the favourite icon is in FavouritesTest). */
@RunWith(RobolectricTestRunner.class)
public class FeedRowTest {

    @After
    public void clearRegistry() {
        PlayerRegistry.INSTANCE.getPlayers().clear();
    }

    private static View row(StatusVideoPlayer feed, int position) {
        RecyclerView rows = feed.findViewById(R.id.rvFeed);
        // A row exists only once it has been scrolled to and laid out, so the looper is drained
        // before the lookup.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void rowShowsCountsAndTheButtonsOfItsMode() {
        StatusVideoPlayer feed = TestSupport.openFeed("main", 0,
                TestSupport.video("7"), new VideoItem(1), TestSupport.video("8"));
        View video = row(feed, 0);
        // A view count of 1500 is shortened to "1.5k", while 320 downloads is below a thousand and
        // is shown as it is.
        assertEquals("1.5k", ((TextView) video.findViewById(R.id.viewCount)).getText().toString());
        assertEquals("320", ((TextView) video.findViewById(R.id.downloadCount)).getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivFav).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivDownload).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.ivDelete).getVisibility());
        ViewGroup ad = row(feed, 1).findViewById(R.id.nativeAdContainer);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());

        // In "download" mode the favourite and download buttons are hidden, and delete and share
        // are shown.
        View download = row(TestSupport.openFeed("download", 0, TestSupport.video("9")), 0);
        assertEquals(View.GONE, download.findViewById(R.id.ivFav).getVisibility());
        assertEquals(View.GONE, download.findViewById(R.id.ivDownload).getVisibility());
        assertEquals(View.VISIBLE, download.findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.VISIBLE, download.findViewById(R.id.ivShare).getVisibility());
    }

    private static VideoItemBinding inflate(StatusVideoPlayer feed) {
        // The binding is inflated outside any RecyclerView, so the test sets the callback,
        // position and item itself.
        return DataBindingUtil.inflate(LayoutInflater.from(feed), R.layout.tiktok_timeline_item_recycler, null, false);
    }

    @Test
    public void newItemRebindsTheRow() {
        StatusVideoPlayer feed = TestSupport.openFeed("main", 0, TestSupport.video("1"));
        VideoItemBinding binding = inflate(feed);
        binding.setCallback(feed.adapter);
        // Position 5 is the key under which this binding's registry entry appears.
        binding.setPosition(5);
        VideoItem first = TestSupport.video("2");
        // With no thumb URL, the thumbnail keeps no drawable.
        first.thumb = null;
        binding.setItem(first);
        shadowOf(Looper.getMainLooper()).idle();
        e1_2 player = PlayerRegistry.INSTANCE.getPlayers().get(5);
        assertSame(player, binding.playerView.getPlayer());
        assertEquals(3, player.playbackState);
        assertNull(binding.thumbnail.getDrawable());

        VideoItem next = TestSupport.video("3");
        // A resource URI that points at a bundled drawable lets the thumbnail load without a
        // network.
        next.thumb = "android.resource://" + feed.getPackageName() + "/" + R.drawable.fav_fill;
        binding.setItem(next);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting a new item makes a new registry entry for position 5, and the player view is
        // pointed at it.
        assertNotSame(player, PlayerRegistry.INSTANCE.getPlayers().get(5));
        assertEquals("the replaced player is released", 1, player.playbackState);
        assertSame(PlayerRegistry.INSTANCE.getPlayers().get(5), binding.playerView.getPlayer());
        assertNotNull(binding.thumbnail.getDrawable());
    }
}
