/*
 * Is posted by DownloadRunnable through runOnUiThread and passes the player a whole-number
 * percentage; all three modes compute it the same way.
 */
package app.listeners;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

/** Shows the downloaded share of the file as a percentage. */
public final class ProgressRunnable implements Runnable {
    public final StatusVideoPlayer activity;
    public final int max;
    public final int mode;
    public final kotlin.jvm.internal.Ref.IntRef total;

    public ProgressRunnable(StatusVideoPlayer statusVideoPlayer, kotlin.jvm.internal.Ref.IntRef totalVal, int max, int mode) {
        this.mode = mode;
        this.activity = statusVideoPlayer;
        this.total = totalVal;
        this.max = max;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Multiplying before dividing keeps the integer result useful: 512000 bytes of
                // 2048000 gives 51200000 / 2048000 = 25, whereas dividing first would give 0.
                this.activity.updateProgress(this.total.element * 100 / this.max);
                return;
            case 1:
                this.activity.updateProgress(this.total.element * 100 / this.max);
                return;
            default:
                this.activity.updateProgress(this.total.element * 100 / this.max);
                return;
        }
    }
}
