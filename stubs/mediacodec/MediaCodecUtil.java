// Stand-in for ExoPlayer's MediaCodecUtil: only its decoder score type.
package mediacodec;

public final class MediaCodecUtil {
    public interface ScoreProvider {
        int getScore(Object codecInfo);
    }
}
