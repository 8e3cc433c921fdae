// Stand-in for ExoPlayer's Player: only its listener, with no-op defaults.
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
