package com.dalveren.sz.mediasdk.trim.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Activity state checks before showing dialogs.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when the context is an activity that is finishing or gone; false for other contexts. */
    public static boolean isActivityFinishing(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
