// Stand-in for ExoPlayer's SampleQueue: only its shared sample metadata (the DRM reference).
package source;

import drm.DrmSessionManager;

public final class SampleQueue {
    public static final class SharedSampleMetadata {
        public DrmSessionManager.DrmSessionReference drmSessionReference;
    }
}
