// Stand-in for ExoPlayer's FilteringHlsPlaylistParserFactory (obfuscated name used by the app): only its constructor.
package y4;

import java.util.List;

public final class c_2 implements h_2 {
    public c_2(h_2 parserFactory, List<r4.c_2> streamKeys) {
    }
}
