// Stand-in for ExoPlayer's ProgressiveMediaSource (obfuscated name used by the app): takes what the app builds, loads nothing.
package s4;

public final class z_2 extends a_2 {
    public z_2(q3.h0_2 mediaItem, m5.j_2.a_2 dataSourceFactory, q3.x_2 extractorFactory, v3.j_2 drmSessionManager,
            m5.c0_2 loadErrorPolicy, int continueLoadingCheckIntervalBytes, Object unused) {
    }
}
