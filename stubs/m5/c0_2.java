// Stand-in for ExoPlayer's LoadErrorHandlingPolicy (obfuscated name used by the app).
package m5;

public interface c0_2 {
}
