// Stand-in for ExoPlayer's an extractor (obfuscated name used by the app): parses nothing.
package e4;

public final class c_2 implements w3.i_2 {
}
