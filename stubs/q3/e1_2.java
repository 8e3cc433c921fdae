// Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated name used by the app): no decoding, no network; once
// prepared with a source it goes idle (1) -> buffering (2) -> ready (3), told on the main looper.
package q3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e1_2 implements t0_2 {
    public static final class b_2 {
        public boolean s;

        public b_2(Context context) {
        }
    }

    /** 1 idle, 2 buffering, 3 ready. */
    public int playbackState = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady, prepared, released, toldPlayWhenReady;
    private int toldState = 1;
    public s4.a_2 source;

    public e1_2(b_2 builder) {
    }

    @Override
    public void d(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        handler.post(this::tell);
    }

    @Override
    public boolean k() {
        return playWhenReady;
    }

    @Override
    public void v(int repeatMode) {
    }

    @Override
    public void a() {
        prepared = true;
        start();
    }

    public void h0(s4.a_2 source) {
        this.source = source;
        start();
    }

    @Override
    public void s(Player.Listener listener) {
        if (!released) listeners.add(listener);
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public void e0() {
        released = true;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        playbackState = 1;
    }

    private void start() {
        if (released || !prepared || source == null || playbackState != 1) return;
        playbackState = 2;
        handler.post(this::tell);
        handler.post(() -> {
            playbackState = 3;
            tell();
        });
    }

    // Tells the listeners the current (playWhenReady, state) when it differs from what they last heard.
    private void tell() {
        if (released || (playWhenReady == toldPlayWhenReady && playbackState == toldState)) return;
        toldPlayWhenReady = playWhenReady;
        toldState = playbackState;
        for (Player.Listener listener : listeners) listener.onPlayerStateChanged(toldPlayWhenReady, toldState);
    }
}
