/*
 * Static boolean check that pairs a SeabankActivityImpl with an Android Activity.
 */
package com.dalveren.bke.biz.base;

import android.app.Activity;

public final class ActivityGuard {

    public static boolean isActivityGuarded(SeabankActivityImpl seabankActivity, Activity activity) {
        return false;
    }

}
