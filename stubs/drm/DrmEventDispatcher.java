// Stand-in for ExoPlayer's DRM session event dispatcher: the two key events the app forwards.
package drm;

public interface DrmEventDispatcher {
    void keysLoaded();

    void keysRestored();
}
