// Stand-in for one of ExoPlayer's extractors (obfuscated name used by the app): parses nothing.
package e4;

public final class c_2 implements w3.i_2 {
}
