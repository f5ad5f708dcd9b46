// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.appupdate;

import android.content.Context;

/** Creates the update manager. */
public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
