/*
 * Handles a click on the player screen according to mode: 0 closes the activity, 1 shows the
 * interstitial held by AdStore.current, and any other mode hides the overlay and resumes the
 * video.
 */
package app.listeners;

import android.view.View;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

import app.util.AdLoader;
import app.util.AdStore;

public final class PlayerClickListener implements View.OnClickListener {
    public final StatusVideoPlayer activity;
    public final int mode;

    public PlayerClickListener(StatusVideoPlayer statusVideoPlayer, int mode) {
        this.mode = mode;
        this.activity = statusVideoPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                AdLoader.show(this.activity, AdStore.current.interstitialAd);
                return;
            default:
                StatusVideoPlayer player = this.activity;
                // The overlay is hidden before playback resumes, so the video is in view when it
                // starts again.
                player.overlayLayout.setVisibility(View.GONE);
                player.resumeVideo();
                return;
        }
    }
}
