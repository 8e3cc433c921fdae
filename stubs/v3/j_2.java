// Stand-in for ExoPlayer's DrmSessionManager (obfuscated name used by the app): no DRM.
package v3;

public class j_2 {
}
