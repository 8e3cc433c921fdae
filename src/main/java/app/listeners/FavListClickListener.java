/*
 * Click handler for the favourites list screen. Depending on the kind passed at construction, it
 * closes the screen, opens the configured promotion link, or hides the promotion banner.
 */
package app.listeners;

import android.view.View;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusFavListActivity;

import utils.AppData;
import utils.LinkUtils;

public final class FavListClickListener implements View.OnClickListener {
    // Selects which action onClick performs.
    public final int kind;
    public final StatusFavListActivity activity;

    public FavListClickListener(StatusFavListActivity statusFavListActivity, int i) {
        this.kind = i;
        this.activity = statusFavListActivity;
    }

    @Override
    public final void onClick(View view) {
        StatusFavListActivity statusFavListActivity = this.activity;

        switch (kind) {
            case 0:
                statusFavListActivity.finish();
                return;
            case 1:
                LinkUtils.openLink(statusFavListActivity, AppData.config.promoLink);
                return;
            // Any kind other than 0 or 1 hides the promo layout and then notifies the activity
            // through onPromoClosed.
            default:
                statusFavListActivity.promoLayout.setVisibility(View.GONE);
                statusFavListActivity.onPromoClosed();
                return;
        }
    }
}
