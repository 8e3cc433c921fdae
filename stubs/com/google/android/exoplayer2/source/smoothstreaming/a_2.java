// Stand-in for ExoPlayer's DefaultSsChunkSource (obfuscated name used by the app): only its factory.
package com.google.android.exoplayer2.source.smoothstreaming;

public final class a_2 {
    public static final class a_3 implements b_2.a_2 {
        public a_3(m5.j_2.a_2 dataSourceFactory) {
        }
    }
}
