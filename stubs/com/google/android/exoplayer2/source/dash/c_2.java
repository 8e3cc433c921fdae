// Stand-in for ExoPlayer's DefaultDashChunkSource (obfuscated name used by the app): only its factory.
package com.google.android.exoplayer2.source.dash;

public final class c_2 {
    public static final class a_2 implements com.google.android.exoplayer2.source.dash.a_2.a_3 {
        public a_2(m5.j_2.a_2 dataSourceFactory) {
        }
    }
}
