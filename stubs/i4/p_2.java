// Stand-in for ExoPlayer's MediaCodecUtil (obfuscated name used by the app): its score type.
package i4;

public final class p_2 {
    public interface g_2 {
        int f(Object codecInfo);
    }
}
