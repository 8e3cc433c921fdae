// Stand-in for ExoPlayer's FilteringHlsPlaylistParserFactory (obfuscated name used by the app): keeps factory and stream keys.
package y4;

import java.util.List;

public final class c_2 implements h_2 {
    public final h_2 a;
    public final List<r4.c_2> b;

    public c_2(h_2 parserFactory, List<r4.c_2> streamKeys) {
        this.a = parserFactory;
        this.b = streamKeys;
    }
}
