// Stand-in for ExoPlayer's Util (obfuscated name used by the app): SDK level, user agent, .ism pattern, binary searches.
package n5;

import android.content.Context;
import android.os.Build;
import java.util.List;
import java.util.regex.Pattern;

public final class d0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    /** Group 2 is the text after "manifest". */
    public static final Pattern i = Pattern.compile("(?:.*\\.)?isml?(?:/(manifest(.*))?)?");

    public static String C(Context context, String applicationName) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // left as "?"
        }
        if (version == null) version = "?";
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }

    /** First index whose time is >= (inclusive) or > value; length when none, length - 1 if stayInBounds. */
    public static int b(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int lo = 0;
        int hi = array.length;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) lo = mid + 1;
            else hi = mid;
        }
        return stayInBounds ? Math.min(array.length - 1, lo) : lo;
    }

    /** Last index whose item is <= (inclusive) or < value; -1 when none, 0 if stayInBounds. */
    public static <T> int c(List<? extends Comparable<? super T>> list, T value, boolean inclusive,
            boolean stayInBounds) {
        int lo = 0;
        int hi = list.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            int cmp = list.get(mid).compareTo(value);
            if (cmp < 0 || (inclusive && cmp == 0)) lo = mid + 1;
            else hi = mid;
        }
        return stayInBounds ? Math.max(0, lo - 1) : lo - 1;
    }

    /** Last index whose time is <= (inclusive) or < value; -1 when none, 0 if stayInBounds. */
    public static int f(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int lo = 0;
        int hi = array.length;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) lo = mid + 1;
            else hi = mid;
        }
        return stayInBounds ? Math.max(0, lo - 1) : lo - 1;
    }
}
