/*
 * Provides static entry points for ActivityLifecycleCallback events, each taking the callback
 * first and then the activity and event data. Every body here is empty and never calls the
 * callback, so calling these methods has no effect. dispatchOnTouchEvent is the only method with a
 * result, and it returns its sup argument unchanged. Callers therefore get no callback behaviour
 * through this class.
 */
package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * activity生命周期回调的默认空实现
 */
public final class ActivityLifecycleDispatcher {


    /**
     * Takes a nullable savedInstanceState even though the callback's onCreate has no Bundle
     * parameter.
     */
    public static void dispatchOnCreate(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }


    public static void dispatchOnStart(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }

    public static void dispatchOnResume(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }


    public static void dispatchOnPause(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }


    public static void dispatchOnStop(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }


    /**
     * Pairs with the callback's onSaveInstanceState, whose outState is likewise non-null.
     */
    public static void dispatchOnSaveInstanceState(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * Pairs with the callback's onSaveInstanceStatePersistent; both bundles are non-null here too.
     */
    public static void dispatchOnSaveInstanceStatePersistable(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, @NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    }


    /**
     * Argument order matches the callback's onRequestPermissionsResult: requestCode, then
     * permissions, then grantResults.
     */
    public static void dispatchOnRequestPermissionsResult(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }


    /**
     * Corresponds to the callback's requestPermissions, with the same permissions-then-requestCode
     * order.
     */
    public static void dispatchOnPermissionsRequested(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
    }


    /**
     * Allows a null savedInstanceState, while the callback's onRestoreInstanceState requires a
     * non-null one.
     */
    public static void dispatchOnRestoreInstanceState(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Its nullable pair of bundles has the same shape as the callback's onCreatePersistent.
     */
    public static void dispatchOnRestoreInstanceStatePersistable(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, @Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
    }


    /**
     * Only the Intent may be null, as in the callback's onActivityResult.
     */
    public static void dispatchOnActivityResult(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    }


    public static void dispatchOnDestroy(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }

    /**
     * Takes no Bundle, while the callback's onPostCreate requires a non-null savedInstanceState.
     */
    public static void dispatchOnPostCreate(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }


    public static void dispatchOnNewIntent(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, Intent intent) {
    }



    /**
     * The activity is non-null here, unlike in the callback's onRestart.
     */
    public static void dispatchOnRestart(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity) {
    }

    /**
     * Pairs with the callback's onWindowFocusChanged; hasFocus is accepted and ignored.
     */
    public static void dispatchOnWindowFocusChanged(ActivityLifecycleCallback mActivityLifecycleCallback, @NonNull Activity activity, boolean hasFocus) {
    }

    /**
     * The result depends only on sup, whatever the callback and event are: true in gives true out.
     */
    public static boolean dispatchOnTouchEvent(ActivityLifecycleCallback mActivityLifecycleCallback, Activity activity, MotionEvent event, boolean sup) {
        return sup;
    }

}
