// Stand-in for ExoPlayer's HLS data source factory (obfuscated name used by the app): keeps its data source factory.
package x4;

public final class e_2 {
    public final m5.j_2.a_2 a;

    public e_2(m5.j_2.a_2 dataSourceFactory) {
        this.a = dataSourceFactory;
    }
}
