/*
 * Login screen hooks. The pin-login switch comes from UserConfig, and account switching and info
 * recovery are both reported as false. Every lifecycle, permission, touch and state callback is
 * forwarded to ActivityLifecycleDispatcher or LifecycleDispatcher, with this passed as the owner.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;

public class LoginImpl implements ILogin {
    @Override
    public boolean isOpenPinLogin() {
        // The login-guard flag from UserConfig is reported as the pin-login switch.
        return UserConfig.isLoginGuardEnabled();
    }

    @Override
    public boolean switchAccount() {
        // Hard-coded false, as is recoverInfo below.
        return false;
    }

    @Override
    public boolean recoverInfo() {
        return false;
    }

    // The remaining callbacks use the shared default handling.
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(Activity activity) {
        // This onCreate forwards null as the saved state, whereas onCreatePersistent forwards the
        // saved bundle.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only savedInstanceState is forwarded; persistentState is not passed on.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public boolean ownsViewModel(ViewModel viewModel) {
        // Whether this component owns the ViewModel is decided by LifecycleDispatcher, not here.
        return LifecycleDispatcher.ownsViewModel(this, viewModel);
    }

    @Override
    public void attach(Context context, Bundle bundle) {
        LifecycleDispatcher.attach(this, context, bundle);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void launch(Context context, Bundle bundle) {
        LifecycleDispatcher.launch(this, context, bundle);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is not forwarded; the dispatcher receives only the activity.
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void init(Context context, Bundle bundle) {
        LifecycleDispatcher.init(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void release() {
        LifecycleDispatcher.release(this);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean handled) {
        // The caller's handled flag is passed through, and the dispatcher's result is returned as
        // the final answer.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, handled);
    }
}
