/*
 * Shared callback object whose methods each serve a different interface. It logs Volley errors,
 * reports a timeout error to player listeners, tells a DRM dispatcher that keys were loaded,
 * rejects every ID3 frame, matches text-size spans, and supplies an array of one extractor. Only
 * createExtractors reads type; the other methods behave the same for all seven shared instances.
 */
package app.listeners;

import android.net.Uri;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import java.util.Map;

import com.google.common.base.Predicate;
import drm.DrmEventDispatcher;
import exoplayer.ExoPlaybackException;
import exoplayer.ExoTimeoutException;
import exoplayer.Player;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import flv.FlvExtractor;
import id3.Id3Decoder;
import render.RenderHooks;
import ts.AdtsExtractor;
import util.Consumer;
import util.ListenerSet;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlaybackCallbacks implements Response.ErrorListener, ListenerSet.Event, Consumer, ExtractorsFactory,
        Id3Decoder.FramePredicate, RenderHooks.Callback, Predicate {
    public static final PlaybackCallbacks INSTANCE_0 = new PlaybackCallbacks(0);
    public static final PlaybackCallbacks INSTANCE_1 = new PlaybackCallbacks(1);
    public static final PlaybackCallbacks INSTANCE_2 = new PlaybackCallbacks(2);
    public static final PlaybackCallbacks INSTANCE_4 = new PlaybackCallbacks(4);
    public static final PlaybackCallbacks INSTANCE_5 = new PlaybackCallbacks(5);
    public static final PlaybackCallbacks INSTANCE_6 = new PlaybackCallbacks(6);
    public static final PlaybackCallbacks INSTANCE_7 = new PlaybackCallbacks(7);
    /**
     * Type 4 selects the FLV extractor; every other value, including 0, 1, 2, 5, 6 and 7, gets
     * ADTS.
     */
    public final int type;

    public PlaybackCallbacks(int i) {
        this.type = i;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.EventListener) obj).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }

    @Override
    public void accept(Object obj) {
        ((DrmEventDispatcher) obj).keysLoaded();
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Returning false for every id means a decoder using this predicate keeps no frames.
        return false;
    }

    @Override
    public boolean apply(Object obj) {
        // True only for absolute or relative size spans; any other object, including null, gives
        // false.
        return obj instanceof AbsoluteSizeSpan ? true : obj instanceof RelativeSizeSpan;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("zzzz", "getServerData: " + error);
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 4: {
                return new Extractor[]{new FlvExtractor()};
            }
            default: {
                return new Extractor[]{new AdtsExtractor(0)};
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
