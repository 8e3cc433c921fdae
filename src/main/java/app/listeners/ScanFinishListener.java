/*
 * When the media scanner finishes with a file, it closes the dialog and finishes the video player
 * screen; the scanned path and URI are not used.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

public final class ScanFinishListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DialogInterface dialog;
    public final StatusVideoPlayer player;

    public ScanFinishListener(DialogInterface dialogInterface, StatusVideoPlayer statusVideoPlayer) {
        this.dialog = dialogInterface;
        this.player = statusVideoPlayer;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // The dialog is dismissed before finish so it does not outlive its activity.
        dialog.dismiss();
        player.finish();
    }
}
