package com.appflowstudio.gujaratishortvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StatusServer;

/** What the tests share: the server stand-in at the app's base address, and a bounded wait on the main looper. */
public final class TestSupport {
    public static StatusServer startServer() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return new StatusServer(Uri.parse(base).getPort()).start();
    }

    /** Idles the main looper until done holds, for at most ~10 s (Volley and Glide reply from their threads). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
