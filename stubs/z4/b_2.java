// Stand-in for ExoPlayer's SsManifestParser (obfuscated name used by the app): parses nothing.
package z4;

public final class b_2 implements m5.f0_2.a_2 {
}
