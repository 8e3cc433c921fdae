// Stand-in for ExoPlayer's HLS data source factory (obfuscated name used by the app): only its constructor.
package x4;

public final class e_2 {
    public e_2(m5.j_2.a_2 dataSourceFactory) {
    }
}
