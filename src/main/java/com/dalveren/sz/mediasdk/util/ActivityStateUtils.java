package com.dalveren.sz.mediasdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public final class ActivityStateUtils {
    private ActivityStateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @param context the context to check
     * @return true if the context is not an activity or the activity is finishing or destroyed, otherwise false
     */
    public static boolean isActivityFinished(Context context) {
        // Contexts that are not an Activity, such as the application context, count as finished.
        if (!(context instanceof Activity)) {
            return true;
        }

        Activity activity = (Activity) context;
        // isDestroyed exists only from API 17, so older versions check finishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return activity.isDestroyed() || activity.isFinishing();
        } else {
            return activity.isFinishing();
        }
    }
}
