// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (obfuscated name used by the app).
package m5;

public final class t_2 implements c0_2 {
}
