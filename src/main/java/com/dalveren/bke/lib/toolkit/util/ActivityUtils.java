/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers, then uses it to test
 * whether that Activity is still usable or to finish it.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    public static Activity getActivity(final @Nullable Context context) {
        Context currentContext = context;
        // A null or non-wrapper context ends the loop and yields null. Each pass steps one layer
        // down, so a ContextThemeWrapper around an Activity returns that Activity on the second
        // pass.
        while (currentContext instanceof ContextWrapper) {
            if (currentContext instanceof Activity) {
                return (Activity) currentContext;
            }
            currentContext = ((ContextWrapper) currentContext).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    public static boolean isActivityRunning(Context context) {
        Activity activity = getActivity(context);
        return activity != null && !activity.isFinishing();
    }

    public static void finishActivity(Context context) {
        if(isActivityRunning(context)){
            getActivity(context).finish();
        }
    }
}
