/*
 * Runs the app end to end with Robolectric's native graphics, so views draw real pixels. It starts
 * the local StatusServer and opens the splash, prints and saves it, and accepts its disclaimer. It
 * then builds the main screen from the Intent the splash started and waits until every row shows
 * loaded thumbnails. Finally it prints that screen and its own disclaimer, accepts it and saves
 * the screen. The server is stopped in finally, even when a wait fails.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.activity.*;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StatusServer;

/**
 * Starts the app as a user would (README: the start command): the server stand-in, the launcher, the
 * disclaimer's Accept, then the main screen. Prints what each screen shows and saves target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        StatusServer server = TestSupport.startServer();
        try {
            StatusSplashActivity splash = Robolectric.buildActivity(StatusSplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("== Splash screen");
            print(splash.getWindow().getDecorView(), "");
            System.out.println("  dialog:");
            print(disclaimer.getWindow().getDecorView(), "    ");
            save(splash, disclaimer, "splash");

            System.out.println("-> taps Accept");
            disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Building from next hands the main screen the exact Intent the splash started, extras
            // included.
            StatusMainActivity main = Robolectric.buildActivity(StatusMainActivity.class, next).setup().get();
            // every row filled and every thumbnail drawn from the server stand-in
            assertTrue("the rows did not load", TestSupport.idleUntil(() -> {
                // An empty row, or any thumbnail that is not yet a BitmapDrawable, means keep
                // waiting.
                for (RecyclerView row : main.rows) {
                    if (row.getChildCount() == 0) {
                        return false;
                    }
                    for (int i = 0; i < row.getChildCount(); i++) {
                        ImageView thumb = row.getChildAt(i).findViewById(R.id.ivThumb);
                        if (!(thumb.getDrawable() instanceof BitmapDrawable)) {
                            return false;
                        }
                    }
                }
                return true;
            }));
            // By now the latest dialog is the main screen's own disclaimer, not the splash's.
            Dialog mainDisclaimer = ShadowDialog.getLatestDialog();
            System.out.println("== Main screen");
            print(main.getWindow().getDecorView(), "");
            // The tile count comes from the adapter, so it can exceed the children laid out on
            // screen.
            for (int row = 0; row < main.rows.length; row++) {
                System.out.println("  row " + (row + 1) + ": " + main.rows[row].getAdapter().getItemCount() + " tiles");
            }
            System.out.println("  dialog:");
            print(mainDisclaimer.getWindow().getDecorView(), "    ");
            System.out.println("-> taps Accept");
            ((AlertDialog) mainDisclaimer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idle so the dismissal completes before the screen is drawn without a dialog.
            shadowOf(Looper.getMainLooper()).idle();
            save(main, null, "main");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped along with all its children. Every level prints at
        // the same indent, so the output is flat.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            System.out.println(indent + "image " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Draws the activity, and the dialog centred over it, into target/screens/NAME.png. */
    private static void save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero, so the activity must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // This centres the dialog: a 1080×1920 screen and a 900×600 dialog give an offset of
            // (90, 660).
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getPath());
    }
}
