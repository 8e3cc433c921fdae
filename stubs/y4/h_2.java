// Stand-in for ExoPlayer's HlsPlaylistParserFactory (obfuscated name used by the app).
package y4;

public interface h_2 {
}
