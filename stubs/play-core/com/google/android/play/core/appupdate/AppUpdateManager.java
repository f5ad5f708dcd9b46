// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

/**
 * Asks the store stand-in for the newest version: the system property {@link #STORE_VERSION_PROPERTY}
 * sets the version the store offers; unset, the store offers the installed one.
 */
public class AppUpdateManager {
    public static final String STORE_VERSION_PROPERTY = "playstore.versionCode";
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        try {
            int installed = (int) context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            int available = Integer.getInteger(STORE_VERSION_PROPERTY, installed);
            return Task.forResult(new AppUpdateInfo(available, available > installed
                    ? AppUpdateInfo.UPDATE_AVAILABLE : AppUpdateInfo.UPDATE_NOT_AVAILABLE));
        } catch (PackageManager.NameNotFoundException e) {
            return Task.forException(e);
        }
    }
}
