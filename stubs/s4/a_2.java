// Stand-in for ExoPlayer's BaseMediaSource (obfuscated name used by the app): keeps its media item.
package s4;

public abstract class a_2 {
    public final q3.h0_2 a;

    protected a_2(q3.h0_2 mediaItem) {
        this.a = mediaItem;
    }
}
