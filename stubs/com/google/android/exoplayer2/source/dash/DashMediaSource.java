// Stand-in for ExoPlayer's DashMediaSource: takes what the app builds, loads nothing.
package com.google.android.exoplayer2.source.dash;

import java.util.Collections;
import java.util.List;

public final class DashMediaSource extends s4.a_2 {
    /**
     * This constructor keeps none of its arguments, unlike ExoPlayer's DashMediaSource, which
     * holds them to load the stream.
     */
    public DashMediaSource(q3.h0_2 mediaItem, Object manifest, m5.j_2.a_2 manifestDataSourceFactory,
            m5.f0_2.a_2 manifestParser, a_2.a_3 chunkSourceFactory, n6.e_2 loaderFactory,
            v3.j_2 drmSessionManager, m5.c0_2 loadErrorPolicy, long fallbackTargetLiveOffsetMs, Object unused) {
    }

    public static final class Factory {
        public final a_2.a_3 a;
        public final m5.j_2.a_2 b;
        public Object c = new v3.c_2();
        public n6.e_2 d = new n6.e_2();
        public m5.c0_2 e = new m5.t_2();
        public long f = -9223372036854775807L;
        public long g = 30000L;
        public m5.f0_2.a_2 h;
        public List<r4.c_2> i = Collections.emptyList();

        public Factory(a_2.a_3 chunkSourceFactory, m5.j_2.a_2 manifestDataSourceFactory) {
            this.a = chunkSourceFactory;
            this.b = manifestDataSourceFactory;
        }
    }
}
