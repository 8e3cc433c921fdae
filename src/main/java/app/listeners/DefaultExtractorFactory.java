/*
 * Shared callback object that logs Volley errors and, as an ExtractorsFactory, supplies an array
 * holding one extractor chosen by the type it was built with.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import mp4.FragmentedMp4Extractor;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import wav.WavExtractor;

public final class DefaultExtractorFactory implements Response.ErrorListener, ExtractorsFactory {
    public static final DefaultExtractorFactory INSTANCE_0 = new DefaultExtractorFactory(0);
    public static final DefaultExtractorFactory INSTANCE_3 = new DefaultExtractorFactory(3);
    /**
     * Chooses the branch in createExtractors; the shared instances hold 0 and 3, so both take the
     * default branch and get a WavExtractor.
     */
    public final int type;

    public DefaultExtractorFactory(int i) {
        this.type = i;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("zzzz", "loadVideoList: " + error);
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 2: {
                // Only a factory built with type 2 reaches this branch.
                return new Extractor[]{new FragmentedMp4Extractor(0, null, null, Collections.emptyList())};
            }
            default: {
                return new Extractor[]{new WavExtractor()};
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Defers to the interface's default method, so the URI and map do not affect the
        // type-based choice made above.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
