// Stand-in for ExoPlayer's HlsMediaSource: takes what the app builds, loads nothing.
package com.google.android.exoplayer2.source.hls;

import java.util.Collections;
import java.util.List;

public final class HlsMediaSource extends s4.a_2 {
    /**
     * This constructor keeps none of its arguments, unlike ExoPlayer's HlsMediaSource, which holds
     * them to load the stream.
     */
    public HlsMediaSource(q3.h0_2 mediaItem, x4.e_2 dataSourceFactory, x4.f_2 extractorFactory,
            n6.e_2 loaderFactory, v3.j_2 drmSessionManager, m5.c0_2 loadErrorPolicy, y4.i_2 playlistTracker,
            long elapsedRealtimeOffsetMs, boolean allowChunklessPreparation, int metadataType,
            boolean useSessionKeys, Object unused) {
    }

    public static final class Factory {
        public final x4.e_2 a;
        public x4.f_2 b = new x4.f_2();
        public y4.h_2 c = new y4.a_2();
        public y4.i_2.a_2 d = new e2.g_2();
        public n6.e_2 e = new n6.e_2();
        public Object f = new v3.c_2();
        public m5.c0_2 g = new m5.t_2();
        public int h = 1;
        public List<r4.c_2> i = Collections.emptyList();
        public long j = -9223372036854775807L;

        public Factory(m5.j_2.a_2 dataSourceFactory) {
            this.a = new x4.e_2(dataSourceFactory);
        }
    }
}
