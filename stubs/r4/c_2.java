// Stand-in for ExoPlayer's StreamKey (obfuscated name used by the app).
package r4;

public final class c_2 {
}
