/*
 * Resolves both candidate download folders once at startup, creating them, and picks between them
 * by the running SDK level each time downloadDir is called.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.appflowstudio.gujaratishortvideostatus.R;

import java.io.File;

/** Where downloads go: an app-specific folder from SDK 30, a folder named after the app before. */
public final class StoragePaths {
    public static String scopedDir;
    public static String legacyDir;

    public static void init(Context context) {
        File scoped = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File legacy = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        scoped.mkdirs();
        legacy.mkdirs();
        scopedDir = scoped.getAbsolutePath();
        legacyDir = legacy.getAbsolutePath();
    }

    public static String downloadDir() {
        // VERSION_CODES.R is API 30; at 30 or above the app's own Movies folder is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? scopedDir : legacyDir;
    }
}
