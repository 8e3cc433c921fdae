// Stand-in for ExoPlayer's DefaultHlsPlaylistTracker (obfuscated name used by the app): keeps what it is given.
package y4;

public final class b_2 implements i_2 {
    public final x4.e_2 a;
    public final m5.c0_2 b;
    public final h_2 c;

    public b_2(x4.e_2 dataSourceFactory, m5.c0_2 loadErrorPolicy, h_2 parserFactory) {
        this.a = dataSourceFactory;
        this.b = loadErrorPolicy;
        this.c = parserFactory;
    }
}
