/*
 * Shows a short toast on the player after a failed download; DownloadRunnable posts it through
 * runOnUiThread, with mode 1 for its own mode 0 and mode 0 otherwise.
 */
package app.listeners;

import android.widget.Toast;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

public final class ToastRunnable implements Runnable {
    public final StatusVideoPlayer activity;
    public final int mode;

    public ToastRunnable(StatusVideoPlayer statusVideoPlayer, int mode) {
        this.mode = mode;
        this.activity = statusVideoPlayer;
    }

    @Override
    public final void run() {
        // The mode selects a branch, but all three show the same message for the same short
        // length.
        switch (this.mode) {
            case 0:
                Toast.makeText(this.activity, "There is Some Problem", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.activity, "There is Some Problem", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.activity, "There is Some Problem", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
