// Stand-in for ExoPlayer's ExtractorsFactory helpers (obfuscated name used by the app).
package w3;

import android.net.Uri;
import java.util.Map;

public final class m_2 {
    public static i_2[] a(n_2 factory, Uri uri, Map responseHeaders) {
        return factory.e();
    }

    public static i_2[] b() {
        return new i_2[0];
    }
}
