/*
 * Lifecycle callback set that does nothing by itself. Methods without an Activity have empty
 * bodies. Each Activity-taking method forwards to an ActivityLifecycleDefaults static method and
 * passes this first, so any work happens in those defaults.
 */
package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.adapter.ActivityLifecycle;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityLifecycleDefaults;

public class NoOpActivityCallbacks implements ActivityLifecycle {
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Forwards to the default of the same name with all arguments.
        ActivityLifecycleDefaults.onActivityResult(this, activity, requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        // Saving state is routed to the onCreate default with the bundle.
        ActivityLifecycleDefaults.onCreate(this, activity, bundle);
    }

    @Override
    public void attachBaseContext(Activity activity, Context context) {
        ActivityLifecycleDefaults.onAttachBase(this, activity, context);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onPause(Activity activity) {
        // onPause forwards to the onResume default.
        ActivityLifecycleDefaults.onResume(this, activity);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle bundle) {
        // onPostCreate forwards to the onRestoreInstanceState default.
        ActivityLifecycleDefaults.onRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onAttachBase(Context newBase) {

    }

    @Override
    public void onAttachBaseLegacy(Context newBase) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop(Activity activity) {
        // onStop forwards to the onDestroy default.
        ActivityLifecycleDefaults.onDestroy(this, activity);
    }

    @Override
    public void onAttach(Activity activity, Context context) {
        // onAttach forwards to onAttachBaseLegacy, while attachBaseContext above uses
        // onAttachBase.
        ActivityLifecycleDefaults.onAttachBaseLegacy(this, activity, context);
    }
}
