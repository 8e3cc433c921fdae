/*
 * Works out, once at construction, whether data collection is enabled and holds the answer in an
 * AtomicBoolean. The constructor opens a per-installation preferences file through getAppContext.
 * initializeEnabledValue then looks for a stored value, then for an application meta-data entry
 * under the same key, and otherwise returns true.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

/** Provides access to the current data collection config. */
public class DataCollectionConfig {
    private static final String PREFS_FILE = "com.google.firebase.common.prefs:";
    private static final String FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED =
            "firebase_data_collection_default_enabled";

    public final AtomicBoolean enabled;
    public final Context appContext;
    public final SharedPreferences preferences;
    public final Publisher listener;

    public DataCollectionConfig(Context context, String persistedInstallationId, Publisher listener) {
        this.appContext = getAppContext(context);
        // Each installation id gets its own private file: an id of abc opens
        // com.google.firebase.common.prefs:abc.
        this.preferences = this.appContext.getSharedPreferences(PREFS_FILE + persistedInstallationId, Context.MODE_PRIVATE);
        this.listener = listener;
        // Assigned last because initializeEnabledValue reads appContext and preferences, which
        // must already be set.
        this.enabled = new AtomicBoolean(initializeEnabledValue());
    }

    // On N+, use a device-protected storage context unless the given context already is one.
    private static Context getAppContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!androidx.core.content.ContextCompat.isDeviceProtectedStorage(context)) {
                return androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
            }
        }

        return context;
    }

    private boolean initializeEnabledValue() {
        // A stored preference wins over the manifest meta-data, even when the stored value is
        // false.
        if (this.preferences.contains(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
            return this.preferences.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED, true);
        }

        // Only NameNotFoundException is caught here, and it falls through to the final true.
        try {
            PackageManager packageManager = this.appContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
                    // Bundle.getBoolean returns false when the entry exists but is not a boolean.
                    return applicationInfo.metaData.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Fall back to the default below.
        }

        // Data collection is enabled unless configured otherwise.
        return true;
    }
}
