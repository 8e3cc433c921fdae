/*
 * Shared callback object that logs Volley errors, filters ID3 frames by their id bytes and
 * releases the DRM session reference held in shared sample metadata.
 */
package app.listeners;

import android.util.Log;

import id3.Id3Decoder;
import source.SampleQueue;
import util.Consumer;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CodecFilter implements Response.ErrorListener, Id3Decoder.FramePredicate, Consumer {
    public static final CodecFilter INSTANCE_0 = new CodecFilter(0);
    public static final CodecFilter INSTANCE_3 = new CodecFilter(3);
    public static final CodecFilter INSTANCE_4 = new CodecFilter(4);

    public CodecFilter(int i) {
    }

    @Override
    public void accept(Object obj) {
        ((SampleQueue.SharedSampleMetadata) obj).drmSessionReference.release();
    }

    // Accepts only COMM and MLLT frames (three-letter ids on ID3v2.2).
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Each id argument is one byte of the frame id. On major version 2 the fourth byte is
        // ignored, so 67, 79, 77 with id3 = 0 passes there but fails on any other version.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("zzzz", "loadVideoList: " + error);
    }
}
