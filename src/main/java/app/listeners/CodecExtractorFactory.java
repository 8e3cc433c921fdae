/*
 * Serves as a Volley error listener that only logs, and as an object whose behaviour is fixed by
 * the int kind given at construction. e() builds an array from that kind, h() passes this instance
 * to w3.m_2.a, and f() scores an object by the prefix of its a field.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

public final class CodecExtractorFactory implements com.android.volley.Response.ErrorListener, w3.n_2, i4.p_2.g_2 {
    public final int kind;

    public CodecExtractorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * None of the three shared instances has kind 3, so each takes the default branch of e(); only
     * an instance built with 3 reaches createExtractors().
     */
    public static final CodecExtractorFactory defaultFactory = new CodecExtractorFactory(0);
    public static final CodecExtractorFactory secondFactory = new CodecExtractorFactory(4);
    public static final CodecExtractorFactory thirdFactory = new CodecExtractorFactory(5);

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("zzzz", "loadVideoList: " + error);
    }

    /** Prefers Google's software codecs. */
    @Override
    public int f(Object obj) {
        i4.k_2 codecInfo = (i4.k_2) obj;
        // Scores 1 when a begins with "OMX.google" and 0 for any other prefix.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public w3.i_2[] e() {
        switch (this.kind) {
            default:
                return new w3.i_2[]{new e4.c_2()};
            case 3:
                return createExtractors();
        }
    }

    private final w3.i_2[] createExtractors() {
        return w3.m_2.b();
    }

    @Override
    public w3.i_2[] h(Uri uri, Map map) {
        return w3.m_2.a(this, uri, map);
    }
}
