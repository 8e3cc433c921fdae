// Stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated name used by the app): keeps context and user agent.
package m5;

import android.content.Context;

public final class r_2 implements j_2.a_2 {
    public final Context a;
    public final String b;

    public r_2(Context context, String userAgent) {
        this.a = context;
        this.b = userAgent;
    }
}
