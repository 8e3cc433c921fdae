// Stand-in for ExoPlayer's HlsExtractorFactory (obfuscated name used by the app).
package x4;

public final class f_2 {
}
