/*
 * Has the same shape as CodecExtractorFactory without the scoring method: a Volley error listener
 * that only logs, an e() whose array depends on kind, and an h() that hands this instance to
 * w3.m_2.a.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

public final class ExtractorFactory2 implements com.android.volley.Response.ErrorListener, w3.n_2 {
    public final int kind;

    public ExtractorFactory2(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0, 1, 2 and 4 all take the default branch and return a single g4.a_2; only kind 3
     * yields x3.a_2.
     */
    public static final ExtractorFactory2 defaultFactory = new ExtractorFactory2(0);
    public static final ExtractorFactory2 secondFactory = new ExtractorFactory2(1);
    public static final ExtractorFactory2 thirdFactory = new ExtractorFactory2(2);
    public static final ExtractorFactory2 fourthFactory = new ExtractorFactory2(4);

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("zzzz", "loadVideoList: " + error);
    }

    @Override
    public w3.i_2[] e() {
        switch (this.kind) {
            default:
                return new w3.i_2[]{new g4.a_2()};
            case 3:
                return new w3.i_2[]{new x3.a_2()};
        }
    }

    @Override
    public w3.i_2[] h(Uri uri, Map map) {
        return w3.m_2.a(this, uri, map);
    }
}
