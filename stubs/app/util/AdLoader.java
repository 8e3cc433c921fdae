// Stand-in for the ad network's interstitial display: shows a plain "Ad" toast instead of an ad.
package app.util;

import android.app.Activity;
import android.widget.Toast;

public final class AdLoader {
    public static void show(Activity activity, Object ad) {
        if (ad != null) {
            Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
        }
    }
}
