/*
 * Implements the ActivityLifecycle adapter by passing each callback that carries an Activity on to
 * an ActivityLifecycleDefaults method. On save-instance-state it also runs the page strategy for
 * the current activity, keyed by the activity class's simple name. The strategy step skips null
 * activities, MainActivity and any React activity, meaning DBBaseReactActivity or a subclass of
 * it. Every callback without an Activity argument does nothing.
 */
package com.dalveren.bke.digitalbank.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityLifecycle;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityLifecycleDefaults;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;

public class StrategyActivityCallback implements ActivityLifecycle {
    @Override
    public void onSaveInstanceState(Activity curActivity, Bundle outState) {
        // The defaults call runs before the null check, so it also receives null activities; the
        // strategy step below does not.
        ActivityLifecycleDefaults.onCreate(this, curActivity, outState);
        if (curActivity == null) {
            return;
        }
        if (curActivity instanceof MainActivity) {
            return;
        }
        if (curActivity instanceof DBBaseReactActivity) {
            return;
        }
        // The strategy key is the simple class name, e.g. "LoginActivity", not a route path like
        // those used in the event center tables.
        String pageName = curActivity.getClass().getSimpleName();
        StrategyCacheManager.getInstance().executePageStrategy(curActivity, pageName);
    }

    /**
     * This overload has no activity and does nothing; only the Activity overload below forwards to
     * the defaults.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void onActivityResult(Activity curActivity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDefaults.onActivityResult(this, curActivity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void attachBaseContext(Activity curActivity, Context newBase) {
        ActivityLifecycleDefaults.onAttachBase(this, curActivity, newBase);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onPause(Activity curActivity) {
        ActivityLifecycleDefaults.onResume(this, curActivity);
    }

    @Override
    public void onPostCreate(Activity curActivity, Bundle savedInstanceState) {
        ActivityLifecycleDefaults.onRestoreInstanceState(this, curActivity, savedInstanceState);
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
    public void onStop(Activity curActivity) {
        ActivityLifecycleDefaults.onDestroy(this, curActivity);
    }

    @Override
    public void onAttach(Activity curActivity, Context newBase) {
        ActivityLifecycleDefaults.onAttachBaseLegacy(this, curActivity, newBase);
    }
}
