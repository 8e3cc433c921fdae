/*
 * Before any screen runs, fixes the server URLs from the base_url resource and the download
 * folders, then starts StartupTask on a background thread.
 */
package com.appflowstudio.gujaratishortvideostatus;

import android.app.Application;

import app.api.ApiConfig;
import app.util.StartupTask;
import app.util.StoragePaths;

public class StatusApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApiConfig.init(getString(R.string.base_url));
        StoragePaths.init(this);
        new Thread(StartupTask.INSTANCE).start();
    }
}
