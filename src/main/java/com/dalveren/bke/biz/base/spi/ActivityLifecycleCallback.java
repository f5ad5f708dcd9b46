/*
 * Declares hooks for an activity's lifecycle, permission, result, focus and touch events. Each
 * hook takes the activity as its first argument, so one implementation can serve many activities.
 * ActivityLifecycleDispatcher offers matching static methods that take this callback as their
 * first argument.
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
 * activity生命周期监听者
 */
public interface ActivityLifecycleCallback {


    /**
     * Takes no Bundle, while ActivityLifecycleDispatcher.dispatchOnCreate receives a nullable
     * savedInstanceState.
     */
    void onCreate(@NonNull Activity activity);

    void onStart(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState);

    void onSaveInstanceStatePersistent(@NonNull Activity activity, @NonNull Bundle outState, @NonNull PersistableBundle outPersistentState);

    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Its arguments come in permissions-then-requestCode order, the reverse of
     * onRequestPermissionsResult.
     */
    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode);

    void onRestoreInstanceState(@NonNull Activity activity, @NonNull Bundle savedInstanceState);

    /**
     * Both bundles may be null, unlike onSaveInstanceStatePersistent, where both are non-null.
     */
    void onCreatePersistent(@NonNull Activity activity, @Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState);

    void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data);

    void onDestroy(@NonNull Activity activity);

    void onPostCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState);

    void onNewIntent(@NonNull Activity activity, Intent intent);

    void onRestart(Activity activity);

    /**
     * Takes the activity as well, so it does not override Activity.onWindowFocusChanged.
     */
    void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus);

    /**
     * ActivityLifecycleDispatcher.dispatchOnTouchEvent returns sup unchanged, so an implementation
     * that returns sup keeps that same result.
     */
    boolean onTouchEvent(@NonNull Activity activity, MotionEvent event, boolean sup);
}
