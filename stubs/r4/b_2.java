// Stand-in for ExoPlayer's FilteringManifestParser (obfuscated name used by the app): keeps parser and stream keys.
package r4;

import java.util.List;

public final class b_2<T> implements m5.f0_2.a_2 {
    public final m5.f0_2.a_2 a;
    public final List<c_2> b;

    public b_2(m5.f0_2.a_2 parser, List<c_2> streamKeys) {
        this.a = parser;
        this.b = streamKeys;
    }
}
