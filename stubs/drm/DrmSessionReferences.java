// Stand-in for ExoPlayer's shared empty DRM session reference: releasing it does nothing.
package drm;

public final class DrmSessionReferences {
    private static final DrmSessionManager.DrmSessionReference DEFAULT = () -> { };

    public static void releaseDefault() {
        DEFAULT.release();
    }
}
