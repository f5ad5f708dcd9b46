package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Activity handler: hooks called from the app's base activities at each lifecycle step.
 */
public interface ActivityLifecycle {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Activity activity, Bundle bundle);

    void attachBaseContext(Activity activity, Context context);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onPause(Activity activity);

    void onPostCreate(Activity activity, Bundle bundle);

    void onAttachBase(Context newBase);

    void onAttachBaseLegacy(Context newBase);

    void onDestroy();

    void onStop(Activity activity);

    void onAttach(Activity activity, Context context);

    // The call forms of the base activities.

    default void beforeAttachBaseContext(Activity activity, Context context) {
        attachBaseContext(activity, context);
    }

    default void afterAttachBaseContext(Activity activity, Context context) {
        onAttach(activity, context);
    }

    default void beforeOnCreate(Activity activity, Bundle bundle) {
        onPostCreate(activity, bundle);
    }

    default void afterOnCreate(Activity activity, Bundle bundle) {
        onSaveInstanceState(activity, bundle);
    }
}
