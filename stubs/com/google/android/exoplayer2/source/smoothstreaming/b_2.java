// Stand-in for ExoPlayer's SsChunkSource (obfuscated name used by the app): only its factory type.
package com.google.android.exoplayer2.source.smoothstreaming;

public interface b_2 {
    interface a_2 {
    }
}
