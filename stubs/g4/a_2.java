// Stand-in for ExoPlayer's an extractor (obfuscated name used by the app): parses nothing.
package g4;

public final class a_2 implements w3.i_2 {
}
