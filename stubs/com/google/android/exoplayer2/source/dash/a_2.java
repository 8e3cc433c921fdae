// Stand-in for ExoPlayer's DashChunkSource (obfuscated name used by the app): only its factory type.
package com.google.android.exoplayer2.source.dash;

public interface a_2 {
    interface a_3 {
    }
}
