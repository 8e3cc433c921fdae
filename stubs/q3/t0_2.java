// Stand-in for ExoPlayer's Player (obfuscated name used by the app): the calls the app makes on a player.
package q3;

import com.google.android.exoplayer2.Player;

public interface t0_2 {
    void a();

    void d(boolean playWhenReady);

    boolean k();

    void v(int repeatMode);

    void s(Player.Listener listener);

    long getDuration();

    void e0();

    interface c_2 {
        void onMediaItemTransition(h0_2 mediaItem, int reason);
    }
}
