// Stand-in for ExoPlayer's DefaultExtractorsFactory (obfuscated name used by the app): makes no extractors.
package w3;

import android.net.Uri;
import java.util.Map;

public final class g_2 implements n_2 {
    @Override
    public i_2[] e() {
        return m_2.b();
    }

    @Override
    public i_2[] h(Uri uri, Map responseHeaders) {
        return m_2.a(this, uri, responseHeaders);
    }
}
