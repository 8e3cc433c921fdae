// Stand-in for ExoPlayer's Extractor (obfuscated name used by the app).
package w3;

public interface i_2 {
}
