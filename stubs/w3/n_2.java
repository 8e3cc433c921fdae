// Stand-in for ExoPlayer's ExtractorsFactory (obfuscated name used by the app).
package w3;

import android.net.Uri;
import java.util.Map;

public interface n_2 {
    i_2[] e();

    i_2[] h(Uri uri, Map responseHeaders);
}
