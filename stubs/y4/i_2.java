// Stand-in for ExoPlayer's HlsPlaylistTracker (obfuscated name used by the app): only its factory type.
package y4;

public interface i_2 {
    interface a_2 {
    }
}
