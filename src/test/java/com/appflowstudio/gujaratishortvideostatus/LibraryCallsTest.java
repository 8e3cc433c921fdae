/*
 * Unit tests that call library-level helpers directly. The helpers cover fonts, the precedence of
 * the data-collection flag, cue lookup by time, extractor factories, codec scores, frame-id
 * predicates, span checks, and dispatch of player and DRM callbacks. Each test builds its own
 * inputs. Only the fonts test and the data-collection test touch the app's cache directory,
 * content resolver, preferences or package info.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.*;

import androidx.core.content.res.FontResourcesParserCompat.*;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import a5.a_2;
import app.analytics.DataCollectionConfig;
import app.font.FontProvider;
import app.listeners.*;
import app.subtitle.SubtitleCues;
import mediacodec.MediaCodecInfo;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final FontProvider fp = new FontProvider();

    @Test
    public void fontsLoadTheBestMatchAndDeleteTheTempFile() {
        Uri good = Uri.parse("content://fonts/good");
        // This URI points at a cache file that is never created, so opening it fails.
        Uri bad = Uri.fromFile(new File(ctx.getCacheDir(), "missing"));
        shadowOf(ctx.getContentResolver()).registerInputStream(good, new ByteArrayInputStream(new byte[]{1, 2}));
        // BOLD picks the 700 entry, which can be read, and NORMAL picks the 400 entry, which
        // cannot. A null for NORMAL shows that a failed best match is not retried with the other
        // font.
        FontInfo[] fonts = {new FontInfo(bad, 0, 400, false, 0), new FontInfo(good, 0, 700, false, 0)};
        assertNotNull(fp.createFromFontInfo(ctx, null, fonts, Typeface.BOLD));
        assertNull(fp.createFromFontInfo(ctx, null, fonts, Typeface.NORMAL));
        assertNull(fp.createFromFontInfo(ctx, null, new FontInfo[0], 0));
        // The italic 700 entry has a real resource id and the 400 entry has id 0, so BOLD_ITALIC
        // succeeds and NORMAL returns null.
        FontFamilyFilesResourceEntry family = new FontFamilyFilesResourceEntry(new FontFileResourceEntry[]{
                new FontFileResourceEntry("a", 400, false, null, 0, 0),
                new FontFileResourceEntry("b", 700, true, null, 0, R.drawable.fav)});
        assertNotNull(fp.createFromFamily(ctx, family, ctx.getResources(), Typeface.BOLD_ITALIC));
        assertNull(fp.createFromFamily(ctx, family, ctx.getResources(), Typeface.NORMAL));
        assertNull(fp.createFromFamily(ctx, new FontFamilyFilesResourceEntry(new FontFileResourceEntry[0]), ctx.getResources(), 0));
        InputStream broken = new InputStream() { public int read() throws IOException { throw new IOException(); } };
        assertNull(fp.createFromStream(ctx, broken));
        // The temp files made while loading are removed, even on the paths that return null.
        assertEquals(0, ctx.getCacheDir().list().length);
    }

    @Test
    public void findBestMatchScores() {
        Uri u = Uri.EMPTY;
        FontInfo up700 = new FontInfo(u, 0, 700, false, 0), it600 = new FontInfo(u, 0, 600, true, 0);
        FontInfo up300 = new FontInfo(u, 0, 300, false, 0), up500 = new FontInfo(u, 0, 500, false, 0);
        // Weight distance counts for more than an italic mismatch: for bold italic, an upright 700
        // beats an italic 600.
        assertSame(up700, fp.findBestMatch(new FontInfo[]{it600, up700}, Typeface.BOLD_ITALIC));
        assertSame(it600, fp.findBestMatch(new FontInfo[]{up700, it600}, Typeface.ITALIC));
        assertSame(up300, fp.findBestMatch(new FontInfo[]{up300, up500}, Typeface.NORMAL));
        // 300 and 500 are equally far from 400, and both orders show that a tie keeps the earlier
        // entry.
        assertSame(up500, fp.findBestMatch(new FontInfo[]{up500, up300}, Typeface.NORMAL));
        assertNull(fp.findBestMatch(new FontInfo[0], 0));
    }

    @Test
    public void dataCollectionPrecedence() {
        String k = "firebase_data_collection_default_enabled";
        // The preferences file is named after the instance name, so the flag set here affects "b"
        // and not "a".
        SharedPreferences b = ctx.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:b", 0);
        b.edit().putBoolean(k, false).commit();
        // With no preference and no manifest value, collection is enabled.
        assertTrue(new DataCollectionConfig(ctx, "a", null).enabled.get());
        assertFalse(new DataCollectionConfig(ctx, "b", null).enabled.get());
        Bundle meta = new Bundle();
        meta.putBoolean(k, false);
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
        // A false value in the manifest meta-data disables collection for an instance that has no
        // preference.
        assertFalse(new DataCollectionConfig(ctx, "a", null).enabled.get());
        b.edit().putBoolean(k, true).commit();
        // A stored preference outranks the manifest value.
        assertTrue(new DataCollectionConfig(ctx, "b", null).enabled.get());
    }

    @Test
    public void subtitleCuesListForm() {
        List<a_2> at5 = Arrays.asList(new a_2());
        // The times are 0, 5, 5 and 9, and only index 2 holds cues.
        SubtitleCues s = new SubtitleCues(Arrays.asList(null, null, at5, null), Arrays.asList(0L, 5L, 5L, 9L));
        // a(t) gives the index of the first time later than t, so a(5) is 3 and a(9) is -1.
        assertEquals(3, s.a(5));
        assertEquals(0, s.a(-1));
        assertEquals(-1, s.a(9));
        assertEquals(5, s.b(1));
        // b reads the time at an index and rejects any index outside 0–3.
        assertThrows(IllegalArgumentException.class, () -> s.b(-1));
        assertThrows(IllegalArgumentException.class, () -> s.b(4));
        // At time 7 the latest entry at or before it is index 2 (time 5), not index 1.
        assertSame(at5, s.c(7));
        assertTrue(s.c(-1).isEmpty());
        assertEquals(4, s.d());
    }

    @Test
    public void subtitleCuesArrayForm() {
        a_2 cue = new a_2();
        SubtitleCues s = new SubtitleCues(new a_2[]{a_2.r, cue, cue, a_2.r}, new long[]{0, 5, 5, 9});
        assertEquals(3, s.a(5));
        assertEquals(-1, s.a(9));
        assertEquals(9, s.b(3));
        assertThrows(IllegalArgumentException.class, () -> s.b(4));
        // At time 6 the entry at index 2 gives a list holding just that cue.
        assertEquals(Collections.singletonList(cue), s.c(6));
        // At time 2 the result is empty even though index 0 holds a_2.r.
        assertTrue(s.c(2).isEmpty());
        assertTrue(s.c(-1).isEmpty());
        assertEquals(4, s.d());
    }

    @Test
    public void extractorFactoriesGiveTheirExtractorFreshEachCall() {
        assertTrue(new DefaultExtractorFactory(2).createExtractors()[0] instanceof mp4.FragmentedMp4Extractor);
        assertTrue(DefaultExtractorFactory.INSTANCE_3.createExtractors(null, null)[0] instanceof wav.WavExtractor);
        assertTrue(new ExtractorFactory(4).createExtractors()[0] instanceof mkv.MatroskaExtractor);
        assertTrue(ExtractorFactory.INSTANCE_5.createExtractors(null, null)[0] instanceof ts.PsExtractor);
        assertTrue(ExtractorFactory2.fourthFactory.h(null, null)[0] instanceof g4.a_2);
        assertTrue(new ExtractorFactory2(3).e()[0] instanceof x3.a_2);
        assertTrue(CodecExtractorFactory.thirdFactory.h(null, null)[0] instanceof e4.c_2);
        assertEquals(0, new CodecExtractorFactory(3).e().length);
        assertTrue(PlaybackCallbacks.INSTANCE_4.createExtractors()[0] instanceof flv.FlvExtractor);
        assertTrue(PlaybackCallbacks.INSTANCE_7.createExtractors(null, null)[0] instanceof ts.AdtsExtractor);
        assertTrue(SourceFactory.INSTANCE_4.createExtractors()[0] instanceof mp3.Mp3Extractor);
        assertTrue(SourceFactory.INSTANCE_5.createExtractors(null, null)[0] instanceof ts.TsExtractor);
        // Two calls return different instances, so no extractor is shared between uses.
        assertNotSame(SourceFactory.INSTANCE_0.createExtractors()[0], SourceFactory.INSTANCE_0.createExtractors()[0]);
        assertNotSame(CodecExtractorFactory.defaultFactory.e()[0], CodecExtractorFactory.defaultFactory.e()[0]);
    }

    @Test
    public void codecScores() {
        CodecComparator c = CodecComparator.INSTANCE_2;
        assertEquals(1, c.getScore(new MediaCodecInfo("OMX.google.aac")));
        assertEquals(1, c.getScore(new MediaCodecInfo("c2.android.aac")));
        // The expected score for this name depends on the platform level: -1 below SDK 26,
        // otherwise 0.
        assertEquals(util.Util.SDK_INT < 26 ? -1 : 0, c.getScore(new MediaCodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
        CodecExtractorFactory f = CodecExtractorFactory.defaultFactory;
        assertEquals(1, f.f(new i4.k_2("OMX.google.aac")));
        // f matches case-sensitively: the lower-case name scores 0, and so does "c2.android",
        // unlike with getScore.
        assertEquals(0, f.f(new i4.k_2("omx.google.aac")));
        assertEquals(0, f.f(new i4.k_2("c2.android.aac")));
    }

    @Test
    public void id3FramePredicatesAndSizeSpans() {
        CodecFilter f = CodecFilter.INSTANCE_3;
        // The first argument is a major version. Four-letter ids are matched when it is 3 or 4,
        // and three-letter ids, ending in 0, when it is 2.
        assertTrue(f.evaluate(3, 'C', 'O', 'M', 'M'));
        assertFalse(f.evaluate(3, 'C', 'O', 'M', 'X'));
        assertTrue(f.evaluate(2, 'C', 'O', 'M', 0));
        assertTrue(f.evaluate(4, 'M', 'L', 'L', 'T'));
        assertFalse(f.evaluate(4, 'M', 'L', 'L', 0));
        assertTrue(f.evaluate(2, 'M', 'L', 'L', 0));
        // A version-2 id outside the accepted set is rejected.
        assertFalse(f.evaluate(2, 'T', 'I', 'T', 0));
        assertFalse(PlaybackCallbacks.INSTANCE_0.evaluate(3, 'C', 'O', 'M', 'M'));
        PlaybackCallbacks p = PlaybackCallbacks.INSTANCE_1;
        assertTrue(p.apply(new AbsoluteSizeSpan(10)));
        // Absolute and relative size spans are accepted, and a style span is not.
        assertTrue(p.apply(new RelativeSizeSpan(2f)));
        assertFalse(p.apply(new StyleSpan(Typeface.BOLD)));
    }

    @Test
    public void playerEventsAndDrmDispatch() {
        exoplayer.ExoPlaybackException[] err = new exoplayer.ExoPlaybackException[1];
        // The listener is handed an error whose code and cause are checked below.
        PlaybackCallbacks.INSTANCE_2.invoke((exoplayer.Player.EventListener) e -> err[0] = e);
        assertEquals(1003, err[0].errorCode);
        assertTrue(err[0].getCause() instanceof exoplayer.ExoTimeoutException);
        q3.h0_2 item = q3.h0_2.b(Uri.EMPTY);
        Object[] got = new Object[2];
        // The callback receives the item and the number given to the constructor, in that order.
        new JsonResponseCallback(item, 7).a((q3.t0_2.c_2) (m, r) -> { got[0] = m; got[1] = r; });
        assertArrayEquals(new Object[]{item, 7}, got);
        StringBuilder log = new StringBuilder();
        drm.DrmEventDispatcher d = new drm.DrmEventDispatcher() {
            public void keysLoaded() { log.append("loaded;"); }
            public void keysRestored() { log.append("restored;"); }
        };
        ExtractorFactory.INSTANCE_0.accept(d);
        PlaybackCallbacks.INSTANCE_5.accept(d);
        source.SampleQueue.SharedSampleMetadata meta = new source.SampleQueue.SharedSampleMetadata();
        meta.drmSessionReference = () -> log.append("released;");
        CodecFilter.INSTANCE_0.accept(meta);
        SourceFactory.INSTANCE_1.release();
        // The first two calls reach keysRestored and then keysLoaded, and the third releases the
        // session reference. SourceFactory.INSTANCE_1.release() adds nothing to the log.
        assertEquals("restored;loaded;released;", log.toString());
    }

    @Test
    public void addItemAtAppendsOrThrows() {
        ArrayList<String> data = new ArrayList<>(Arrays.asList("x"));
        // addItemAt appends the source element at the index to the target list, and changes
        // neither the source nor the existing target items.
        ListUtils.addItemAt(new ArrayList<>(Arrays.asList("a", "b")), 1, data);
        assertEquals(Arrays.asList("x", "b"), data);
        // An index that is not in the source throws IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> ListUtils.addItemAt(new ArrayList<>(), 0, data));
    }
}
