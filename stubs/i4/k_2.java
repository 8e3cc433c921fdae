// Stand-in for ExoPlayer's MediaCodecInfo (obfuscated name used by the app): the codec's name.
package i4;

public final class k_2 {
    public final String a;

    public k_2(String name) {
        this.a = name;
    }
}
