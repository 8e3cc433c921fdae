/*
 * Shared callback object that logs Volley errors, does nothing when a listener iteration finishes,
 * releases the default DRM session reference, and supplies an array of one extractor for MP3 or
 * transport-stream parsing. Only createExtractors depends on type.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

import drm.DrmSessionManager;
import drm.DrmSessionReferences;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import mp3.Mp3Extractor;
import ts.DefaultTsPayloadReaderFactory;
import ts.TsExtractor;
import util.FlagSet;
import util.ListenerSet;
import util.TimestampAdjuster;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SourceFactory implements Response.ErrorListener, ListenerSet.IterationFinishedEvent,
        DrmSessionManager.DrmSessionReference, ExtractorsFactory {
    public static final SourceFactory INSTANCE_0 = new SourceFactory(0);
    public static final SourceFactory INSTANCE_1 = new SourceFactory(1);
    public static final SourceFactory INSTANCE_2 = new SourceFactory(2);
    public static final SourceFactory INSTANCE_3 = new SourceFactory(3);
    public static final SourceFactory INSTANCE_4 = new SourceFactory(4);
    public static final SourceFactory INSTANCE_5 = new SourceFactory(5);
    /**
     * Type 4 gives the MP3 extractor; the shared instances 0, 1, 2, 3 and 5 all get the
     * transport-stream extractor.
     */
    public final int type;

    public SourceFactory(int i) {
        this.type = i;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("zzzz", "loadVideoList: " + error);
    }

    // Nothing to do once an iteration over the listeners has finished.
    @Override
    public void invoke(Object obj, FlagSet flags) {
    }

    @Override
    public void release() {
        // The call is static, so it is the same for every instance whatever its type.
        DrmSessionReferences.releaseDefault();
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 4: {
                return new Extractor[]{new Mp3Extractor(0, -9223372036854775807L)};
            }
            default: {
                // A new TimestampAdjuster and payload reader factory are built on each call, so
                // extractors from separate calls share neither object.
                return new Extractor[]{new TsExtractor(1, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(0), 112800)};
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Defers to the interface's default method, so the URI and map are not used here.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
