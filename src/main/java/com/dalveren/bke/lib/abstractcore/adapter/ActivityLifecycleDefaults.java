package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Default bodies of the ActivityLifecycle hooks that take the activity: each does nothing.
 */
public final class ActivityLifecycleDefaults {

    private ActivityLifecycleDefaults() {
    }

    public static void onActivityResult(ActivityLifecycle callback, Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    public static void onCreate(ActivityLifecycle callback, Activity activity, Bundle bundle) {
    }

    public static void onAttachBase(ActivityLifecycle callback, Activity activity, Context context) {
    }

    public static void onResume(ActivityLifecycle callback, Activity activity) {
    }

    public static void onRestoreInstanceState(ActivityLifecycle callback, Activity activity, Bundle bundle) {
    }

    public static void onDestroy(ActivityLifecycle callback, Activity activity) {
    }

    public static void onAttachBaseLegacy(ActivityLifecycle callback, Activity activity, Context context) {
    }
}
