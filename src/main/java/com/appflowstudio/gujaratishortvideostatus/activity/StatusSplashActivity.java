/*
 * Gates launch on the disclaimer: with the Disclaimer preference's isDone set it goes straight to
 * the main screen, otherwise it first shows a dialog that cannot be cancelled.
 */
package com.appflowstudio.gujaratishortvideostatus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appflowstudio.gujaratishortvideostatus.R;

import app.listeners.DisclaimerClickListener;

/** The launcher: asks for the disclaimer until it was accepted on the main screen, then opens it. */
public class StatusSplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getSharedPreferences("Disclaimer", MODE_PRIVATE).getBoolean("isDone", false)) {
            openMain();
            // Without return the dialog would still be built for an activity already finishing.
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer_text)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, null)
                .setNegativeButton(R.string.decline, null)
                .create();
        // The buttons exist only once shown; accepting dismisses before finishing so the dialog
        // does not outlive this activity.
        dialog.setOnShowListener(shown -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                dialog.dismiss();
                openMain();
            });
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DisclaimerClickListener(dialog, this));
        });
        dialog.show();
    }

    private void openMain() {
        startActivity(new Intent(this, StatusMainActivity.class));
        // finish drops the splash from the back stack, so back from the main screen does not
        // return here.
        finish();
    }
}
