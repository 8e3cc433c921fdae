// Stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated name used by the app): only its constructor.
package m5;

import android.content.Context;

public final class r_2 implements j_2.a_2 {
    public r_2(Context context, String userAgent) {
    }
}
