// Stand-in for ExoPlayer's SsMediaSource: takes what the app builds, loads nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import java.util.Collections;
import java.util.List;

public final class SsMediaSource extends s4.a_2 {
    /**
     * This constructor keeps none of its arguments, unlike ExoPlayer's SsMediaSource, which holds
     * them to load the stream.
     */
    public SsMediaSource(q3.h0_2 mediaItem, Object manifest, m5.j_2.a_2 manifestDataSourceFactory,
            m5.f0_2.a_2 manifestParser, b_2.a_2 chunkSourceFactory, n6.e_2 loaderFactory,
            v3.j_2 drmSessionManager, m5.c0_2 loadErrorPolicy, long livePresentationDelayMs, Object unused) {
    }

    public static final class Factory {
        public final b_2.a_2 a;
        public final m5.j_2.a_2 b;
        public n6.e_2 c = new n6.e_2();
        public Object d = new v3.c_2();
        public m5.c0_2 e = new m5.t_2();
        public long f = 30000L;
        public m5.f0_2.a_2 g;
        public List<r4.c_2> h = Collections.emptyList();

        public Factory(b_2.a_2 chunkSourceFactory, m5.j_2.a_2 manifestDataSourceFactory) {
            this.a = chunkSourceFactory;
            this.b = manifestDataSourceFactory;
        }
    }
}
