/*
 * Click handler for the disclaimer dialog. On the main screen it records acceptance in preferences
 * and closes the dialog; on the splash screen it closes the dialog and ends the whole task. The
 * constructor that is used sets kind, which decides both the branch taken in onClick and the
 * activity type that target is cast to.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusMainActivity;
import com.appflowstudio.gujaratishortvideostatus.activity.StatusSplashActivity;

public final class DisclaimerClickListener implements View.OnClickListener {
    // 0: accept on the main screen, 1: decline on the splash screen.
    public final int kind;
    public final AlertDialog alertDialog;
    /**
     * Held as Object because it may be either activity; onClick casts it according to kind.
     */
    public final Object target;

    public DisclaimerClickListener(StatusMainActivity statusMainActivity, AlertDialog dialog) {
        this.kind = 0;
        this.target = statusMainActivity;
        this.alertDialog = dialog;
    }

    public DisclaimerClickListener(AlertDialog dialog, StatusSplashActivity statusSplashActivity) {
        this.kind = 1;
        this.alertDialog = dialog;
        this.target = statusSplashActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity statusMainActivity = (StatusMainActivity) target;
                SharedPreferences.Editor editor = statusMainActivity.getSharedPreferences("Disclaimer", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isDone", true);
                // apply writes the flag asynchronously, so the dialog is dismissed without waiting
                // on disk.
                editor.apply();
                alertDialog.dismiss();
                return;
            }
            default: {
                Activity statusSplashActivity = (StatusSplashActivity) target;
                alertDialog.dismiss();
                statusSplashActivity.finishAndRemoveTask();
                return;
            }
        }
    }
}
