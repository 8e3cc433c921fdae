/*
 * Declares the views of a video row and the three values bound to it: a PlayerListener, a
 * VideoItem and a position. The setters are abstract, so a subclass such as VideoItemBindingImpl
 * decides how each change reaches the views. The constructor hands the binding component, root and
 * local field count to ViewDataBinding, then stores the views.
 */
package app.databinding.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.listeners.PlayerListener;
import app.model.VideoItem;

public abstract class VideoItemBinding extends ViewDataBinding {
  public final TextView downloadCount;

  public final PlayerView playerView;

  public final ImageView deleteButton;

  public final ImageView downloadButton;

  public final ImageView favButton;

  public final ImageView shareButton;

  public final ImageView shareWpButton;

  public final ImageView viewsIcon;

  public final LinearLayout container;

  public final SpinKitView progressBar;

  public final ImageView thumbnail;

  public final View divider;

  public final TextView viewCount;

  /**
   * mCallback, mItem and mPosition are written by the subclass setters and read back in
   * VideoItemBindingImpl.executeBindings.
   */
  public PlayerListener mCallback;

  public VideoItem mItem;

  public int mPosition;

  /**
   * Parameter order must match the casts in VideoItemBindingImpl, which passes bindings[14] as
   * downloadCount, bindings[1] as playerView and so on.
   */
  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadCount, PlayerView playerView, ImageView deleteButton,
      ImageView downloadButton, ImageView favButton, ImageView shareButton, ImageView shareWpButton,
      ImageView viewsIcon, LinearLayout llContainer, FrameLayout mediaContainer,
      LinearLayout container, SpinKitView progressBar, ImageView thumbnail, View divider,
      TextView viewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCount = downloadCount;
    this.playerView = playerView;
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.favButton = favButton;
    this.shareButton = shareButton;
    this.shareWpButton = shareWpButton;
    this.viewsIcon = viewsIcon;
    this.container = container;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.divider = divider;
    this.viewCount = viewCount;
  }

  public abstract void setCallback(PlayerListener callback);

  public abstract void setItem(VideoItem item);

  public abstract void setPosition(int position);
}
