// Stand-in for ExoPlayer's DefaultHlsPlaylistParserFactory (obfuscated name used by the app).
package y4;

public final class a_2 implements h_2 {
}
