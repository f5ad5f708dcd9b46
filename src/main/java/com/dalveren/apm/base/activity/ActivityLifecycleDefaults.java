/*
 * Static bodies for ActivityObserver's creation and destruction callbacks. Both do nothing and
 * take the observer as an explicit $this argument.
 */
package com.dalveren.apm.base.activity;

import android.app.Activity;

import kotlin.jvm.JvmDefault;

public final class ActivityLifecycleDefaults {
    @JvmDefault
    public static void onActivityCreated (ActivityObserver $this, Activity activity) {

    }

    @JvmDefault
    public static void onActivityDestroyed (ActivityObserver $this, Activity activity) {
        /* do nothing */
    }
}
