// Stand-in for ExoPlayer's DefaultHlsPlaylistTracker (obfuscated name used by the app): only its constructor.
package y4;

public final class b_2 implements i_2 {
    public b_2(x4.e_2 dataSourceFactory, m5.c0_2 loadErrorPolicy, h_2 parserFactory) {
    }
}
