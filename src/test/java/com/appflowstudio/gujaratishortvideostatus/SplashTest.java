/*
 * Checks the first launch: the splash shows its disclaimer and starts nothing until Accept is
 * tapped. It then starts the main screen and finishes itself.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.appflowstudio.gujaratishortvideostatus.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherAsksForTheDisclaimerAndLeadsToTheMainScreen() {
        StatusSplashActivity splash = Robolectric.buildActivity(StatusSplashActivity.class).setup().get();
        // Runs anything the splash posted to the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        // Nothing may start while the disclaimer is waiting for an answer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StatusMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
