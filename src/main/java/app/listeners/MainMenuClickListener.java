/*
 * Click handler for the main screen's navigation drawer, exit dialog and promotion banner; the
 * kind given at construction selects one action in onClick. Drawer items close the drawer first,
 * then start another screen, a web page, the store app or a share chooser. The exit-dialog kinds
 * dismiss exitDialog before they act. Store links try the market scheme first and fall back to a
 * web page when no app handles it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import com.appflowstudio.gujaratishortvideostatus.R;
import com.appflowstudio.gujaratishortvideostatus.activity.StatusFavListActivity;
import com.appflowstudio.gujaratishortvideostatus.activity.StatusMainActivity;

import utils.AppData;
import utils.LinkUtils;
import utils.NetworkUtils;

public final class MainMenuClickListener implements View.OnClickListener {
    // Selects which action onClick performs.
    public final int kind;
    public final StatusMainActivity activity;

    public MainMenuClickListener(StatusMainActivity statusMainActivity, int i) {
        this.kind = i;
        this.activity = statusMainActivity;
    }

    @Override
    public final void onClick(View view) {
        StatusMainActivity statusMainActivity = this.activity;

        switch (kind) {
            case 0:
                // Kind 0 is the only one that opens the drawer; kinds 1 to 6 all close it before
                // launching anything.
                statusMainActivity.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 1:
                statusMainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                // Kinds 1 and 2 start the same list activity and differ only in the isFrom extra,
                // "fav" or "download".
                statusMainActivity.startActivity(new Intent(statusMainActivity, StatusFavListActivity.class)
                        .putExtra("isFrom", "fav"));
                return;
            case 2:
                statusMainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                statusMainActivity.startActivity(new Intent(statusMainActivity, StatusFavListActivity.class)
                        .putExtra("isFrom", "download"));
                return;
            case 3:
                statusMainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                // Opens a fixed web page through whatever app handles VIEW for that URI.
                statusMainActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://publisher.example/video-status/")));
                return;
            case 4:
                statusMainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                // Without a network the user sees only a toast, and no intent is sent.
                if (!NetworkUtils.isNetworkAvailable(statusMainActivity)) {
                    Toast.makeText(statusMainActivity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    Uri uri = Uri.parse("market://details?id=" + statusMainActivity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        statusMainActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        statusMainActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + statusMainActivity.getPackageName())));
                    }
                }
                return;
            case 5: {
                statusMainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT",
                        "Download " + statusMainActivity.getResources().getString(R.string.app_name)
                                + " App at: https://play.google.com/store/apps/details?id="
                                + statusMainActivity.getPackageName());
                // ACTION_SEND with text/plain lets any text-sharing app appear in the chooser; the
                // shared link is built from this package name.
                intent.setType("text/plain");
                statusMainActivity.startActivity(Intent.createChooser(intent, "Share with.."));
                return;
            }
            case 6: {
                statusMainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                // Searches the store by publisher, with the same web fallback on
                // ActivityNotFoundException as kind 4.
                Uri uri = Uri.parse("market://search?q=pub:Sample Publisher");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    statusMainActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    statusMainActivity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/search?q=pub:Sample Publisher")));
                }
                return;
            }
            case 7:
                LinkUtils.openLink(statusMainActivity, AppData.config.promoLink);
                return;
            case 8:
                // Kinds 8 and 9 come from the exit dialog, which is dismissed before leaving so it
                // does not outlive the activity.
                statusMainActivity.exitDialog.dismiss();
                try {
                    statusMainActivity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + statusMainActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    statusMainActivity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + statusMainActivity.getPackageName())));
                }
                return;
            case 9:
                statusMainActivity.exitDialog.dismiss();
                // finishAndRemoveTask ends the activity and removes its task from the recents
                // list.
                statusMainActivity.finishAndRemoveTask();
                return;
            case 10:
                // Kind 10 does the same as kind 7.
                LinkUtils.openLink(statusMainActivity, AppData.config.promoLink);
                return;
            default:
                // Every kind above 10 hides the promo banner and then lets the activity react
                // through onPromoClosed.
                statusMainActivity.promoLayout.setVisibility(View.GONE);
                statusMainActivity.onPromoClosed();
                return;
        }
    }
}
