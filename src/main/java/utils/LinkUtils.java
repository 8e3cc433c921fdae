/*
 * Hands the URL to whatever app handles ACTION_VIEW for it, such as a browser.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class LinkUtils {
    public static void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
