// Stand-in for ExoPlayer's MediaCodecInfo: the codec's name.
package mediacodec;

public final class MediaCodecInfo {
    public final String name;

    public MediaCodecInfo(String name) {
        this.name = name;
    }
}
