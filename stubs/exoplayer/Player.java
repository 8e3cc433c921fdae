// Stand-in for ExoPlayer's Player: only its event listener's error callback.
package exoplayer;

public interface Player {
    interface EventListener {
        void onPlayerError(ExoPlaybackException error);
    }
}
