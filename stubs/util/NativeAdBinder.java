// Stand-in for the ad network's native ad binder: puts a plain "Ad" placeholder in the container.
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdBinder {
    public void showNativeAd(Context context, LayoutInflater inflater, ViewGroup container, String tag) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        container.removeAllViews();
        container.addView(placeholder);
    }
}
