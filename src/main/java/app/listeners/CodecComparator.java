/*
 * Shared callback object that logs Volley request errors and ranks media codecs for MediaCodecUtil
 * by their names.
 */
package app.listeners;

import android.util.Log;

import mediacodec.MediaCodecInfo;
import mediacodec.MediaCodecUtil;
import media.MediaHooks;
import util.Util;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CodecComparator implements Response.ErrorListener, MediaCodecUtil.ScoreProvider, MediaHooks.Callback {
    public static final CodecComparator INSTANCE_0 = new CodecComparator(0);
    public static final CodecComparator INSTANCE_2 = new CodecComparator(2);
    public static final CodecComparator INSTANCE_3 = new CodecComparator(3);

    public CodecComparator(int i) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("zzzz", "getServerData: " + error);
    }

    // Prefers software decoders and ranks the raw MTK audio decoder last on old releases.
    @Override
    public int getScore(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        String str = codecInfo.name;
        // Example: "c2.android.aac.decoder" scores 1. "OMX.MTK.AUDIO.DECODER.RAW" scores -1 below
        // SDK 26 and 0 from SDK 26 on. Any other name scores 0.
        return !str.startsWith("OMX.google") && !str.startsWith("c2.android") ? (Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0 : 1;
    }
}
