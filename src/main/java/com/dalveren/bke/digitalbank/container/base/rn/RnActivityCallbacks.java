/*
 * Supplies lifecycle hooks for React activities through IRnActivity: on create it performs the
 * same login-expired redirect as the container activity, and on restart it reapplies the app
 * theme. Most other hooks pass the activity and their arguments on to ActivityLifecycleDispatcher,
 * with this object as the source. When saving state for a DBBaseReactActivity it also runs the
 * cached page strategy for that page.
 */
package com.dalveren.bke.digitalbank.container.base.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.digitalbank.container.base.page.PageRoutes;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import ph.seabank.seabank.R;

public class RnActivityCallbacks implements IRnActivity {


    @Override
    public void onCreate(Activity activity) {
        // Reads and clears the same needGoTOLogin flag that ReactContainerActivity checks on
        // resume, so whichever runs first redirects and the other then sees false.
        if (AppProxy.getInstance().getBoolean("needGoTOLogin")) {
            AppProxy.getInstance().putBoolean("needGoTOLogin", false);
            Bundle bun = new Bundle();
            // Selects the tab by index 0 rather than by the tab id that the container activity
            // passes.
            bun.putString("__tabindex__", "0");
            bun.putBoolean("key_goto_login", true);
            AdapterCore.getRouterAdapterHandler()
                .navigate(activity, PageRoutes.AppRoutes.appMain, bun);

        }
    }

    @Override
    public void onRestart(Activity activity) {
        // Sets the theme again on restart; a theme applied this way affects views inflated
        // afterwards.
        activity.setTheme(R.style.Theme_Bke_shopee);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] requestedPermissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, requestedPermissions, requestCode);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean result) {
        // Returns the dispatcher's answer, given the result so far, so the dispatcher decides
        // whether the event counts as handled.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, result);
    }

    @Override
    public void onSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, outState);
        // Only DBBaseReactActivity exposes a page name, so other activities get the dispatch but
        // no page strategy.
        if (activity instanceof DBBaseReactActivity) {
            // The strategy key is the page name prefixed with rn/, so a page named Home runs the
            // strategy stored under rn/Home.
            StrategyCacheManager.getInstance().executePageStrategy(activity, "rn/" + ((DBBaseReactActivity) activity).getPageName());
        }

    }
}
