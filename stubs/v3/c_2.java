// Stand-in for ExoPlayer's DefaultDrmSessionManagerProvider (obfuscated name used by the app): gives a no-DRM manager.
package v3;

public class c_2 {
    public j_2 b(q3.h0_2 mediaItem) {
        return new j_2();
    }
}
