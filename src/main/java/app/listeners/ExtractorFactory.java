/*
 * Shared callback object that logs Volley errors, tells a DRM event dispatcher that keys were
 * restored, and supplies an array of one extractor for container parsing.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

import drm.DrmEventDispatcher;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import mkv.MatroskaExtractor;
import ts.PsExtractor;
import util.Consumer;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ExtractorFactory implements Response.ErrorListener, Consumer, ExtractorsFactory {
    public static final ExtractorFactory INSTANCE_0 = new ExtractorFactory(0);
    public static final ExtractorFactory INSTANCE_5 = new ExtractorFactory(5);
    /**
     * Selects the extractor. Type 4 gives Matroska; every other value, including the shared 0 and
     * 5, gives a program-stream extractor.
     */
    public final int type;

    public ExtractorFactory(int i) {
        this.type = i;
    }

    @Override
    public void accept(Object obj) {
        ((DrmEventDispatcher) obj).keysRestored();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("zzzz", "loadVideoList: " + error);
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 4: {
                return new Extractor[]{new MatroskaExtractor(0)};
            }
            default: {
                return new Extractor[]{new PsExtractor()};
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Uses the interface's default method, so the URI and map do not affect the result.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
