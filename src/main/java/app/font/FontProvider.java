/*
 * Builds Typeface objects from font resources, from content-provider font entries and from raw
 * streams, each time by copying the bytes into a temporary file and loading the typeface from that
 * file's path. Both provider results and resource families pick their font through the shared
 * score function, which favours the weight and slant asked for by the style bits.
 * createFromFontInfo picks an entry with findBestMatch, opens its URI and passes the stream to
 * createFromStream. createFromFamily picks an entry itself and passes its resource id to
 * createFromResources. Each failure path returns null instead of throwing.
 */
package app.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

public class FontProvider {
    @SuppressLint("BanConcurrentHashMap")
    public ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> cache = new ConcurrentHashMap<>();

    public Typeface createFromResources(Context context, Resources res, int hash, String pkg, int italic) {
        // Without a temp file there is nowhere to copy the font, so the method gives up with null.
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // hash is used as the id of the resource whose bytes are copied; a false return means
            // the copy failed and no typeface is built.
            if (TypefaceCompatUtil.copyToFile(tmpFile, res, hash)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every exit path, including a successful one, because the
            // typeface is loaded before the finally block runs.
            tmpFile.delete();
        }
    }

    public FontsContractCompat.FontInfo findBestMatch(FontsContractCompat.FontInfo[] fonts, int italic) {
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            int score = score(font.getWeight(), font.isItalic(), italic);
            // The strict comparison keeps the first entry on a tie; for example, with style BOLD,
            // a 700 upright entry scores 0 and a 700 italic entry scores 1, so the upright one
            // wins.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    private static int score(int weight, boolean isItalic, int italic) {
        // Example: BOLD|ITALIC targets weight 700 italic, so a 400 italic font scores 300*2+0 =
        // 600 and a 700 upright font scores 0*2+1 = 1. Doubling the weight distance means any
        // weight difference outweighs the single point for a slant mismatch.
        int targetWeight = (italic & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (italic & Typeface.ITALIC) != 0;
        return Math.abs(weight - targetWeight) * 2 + (isItalic == targetItalic ? 0 : 1);
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        final File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, inputStream)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontsContractCompat.FontInfo[] fonts, int italic) {
        // Empty input is rejected here; findBestMatch returns null only for an empty array, so the
        // font below is non-null.
        if (fonts.length < 1) {
            return null;
        }
        FontsContractCompat.FontInfo font = findBestMatch(fonts, italic);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(font.getUri());
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // inputStream is still null here if openInputStream threw.
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    /** Picks the family's entry by the same score as findBestMatch, then loads it from its resource. */
    public Typeface createFromFamily(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family,
                                     Resources res, int italic) {
        FontResourcesParserCompat.FontFileResourceEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontResourcesParserCompat.FontFileResourceEntry entry : family.getEntries()) {
            int score = score(entry.getWeight(), entry.isItalic(), italic);
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        // An empty family leaves best null.
        if (best == null) {
            return null;
        }
        return createFromResources(context, res, best.getResourceId(), best.getFileName(), italic);
    }
}
