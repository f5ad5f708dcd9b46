/*
 * Asks Google Play for the app's update info and passes the result to an OtaUpdateListener through
 * one shared instance. getInstance returns the instance held by InstanceHolder, which the JVM
 * creates when that holder class is first initialized. Each checkUpdate call builds a fresh
 * AppUpdateManager and registers success and failure callbacks on the returned task. The result
 * therefore arrives asynchronously, after the method returns.
 */
package com.dalveren.bke.lib.ota;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.ota.core.OtaUpdateListener;
import com.dalveren.bke.lib.ota.core.OtaUpdater;

/**
 * Check app update version
 */
public class AppUpdateChecker implements OtaUpdater {

    private static final String TAG = "c";

    public static AppUpdateChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder for the single AppUpdateChecker instance.
     */
    public static class InstanceHolder {

        private static final AppUpdateChecker INSTANCE = new AppUpdateChecker();

        private InstanceHolder() {

        }

        public static AppUpdateChecker getInstance() {
            return INSTANCE;
        }
    }

    /*==================================== {@link OtaUpdater} ================================*/

    /**
     * Get play store's latest version code to check if it needs update
     *
     * @param context  context to use
     * @param listener listen to response
     */

    @Override
    public void checkUpdate(Context context, @NonNull OtaUpdateListener listener) {
        // Despite @NonNull, a null listener is tolerated: the call is logged and the check is
        // skipped.
        if (listener == null) {
            AdapterCore.getLogHandler().log(TAG, "listener is null, will return");
            return;
        }

        Task<AppUpdateInfo> appUpdateInfoTask =
                AppUpdateManagerFactory.create(context).getAppUpdateInfo();

        // Forwards Play's available version code and update availability code unchanged.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> listener.onVersionInfo(
                appUpdateInfo.availableVersionCode(), appUpdateInfo.updateAvailability()));

        // Failures reach the listener as the full stack trace text.
        appUpdateInfoTask.addOnFailureListener(e -> listener.onError(Log.getStackTraceString(e)));
    }
}
