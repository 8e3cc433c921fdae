// Stand-in for ExoPlayer's DashManifestParser (obfuscated name used by the app): parses nothing.
package w4;

public final class d_2 implements m5.f0_2.a_2 {
}
