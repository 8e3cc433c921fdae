// Stand-in for ExoPlayer's DrmSessionManager: only its session reference type.
package drm;

public interface DrmSessionManager {
    interface DrmSessionReference {
        void release();
    }
}
