// Stand-in for one of ExoPlayer's extractors (obfuscated name used by the app): parses nothing.
package x3;

public final class a_2 implements w3.i_2 {
}
