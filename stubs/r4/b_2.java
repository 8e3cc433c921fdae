// Stand-in for ExoPlayer's FilteringManifestParser (obfuscated name used by the app): only its constructor.
package r4;

import java.util.List;

public final class b_2<T> implements m5.f0_2.a_2 {
    public b_2(m5.f0_2.a_2 parser, List<c_2> streamKeys) {
    }
}
