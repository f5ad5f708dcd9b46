/*
 * Implements IFacialVerificationActivity by handing every callback straight to a static helper,
 * always passing this instance as the first argument. The class keeps no per-instance state, and
 * its only field is a constant log tag. Activity-typed lifecycle events go to
 * ActivityLifecycleDispatcher, and Context-and-Bundle events go to LifecycleDispatcher. View setup
 * and clicks go to BizUiBridge, portal and notice work goes to PortalHelper, and screen-specific
 * hooks go to FacialVerificationHelper. tooMuchErrorToNextStep is the only method that does work
 * itself: it builds a help-center URL, logs it and opens it. The order of calls is set by whoever
 * invokes the interface, not here.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.ui.FacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.FacialVerificationHelper;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialVerificationActivityBinding;
import com.dalveren.bke.digitalbank.container.user.util.HelpCenterNavigator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

public class FacialVerificationActivityImpl implements IFacialVerificationActivity {
    /**
     * Log tag for the single info message written in tooMuchErrorToNextStep; no other member reads
     * it.
     */
    private static final String TAG = "FacialVerifycationActivityImpl";

    /**
     * The boolean from PortalHelper.handlePortalBinding is returned unchanged. The
     * one-time-password implementation makes the identical call, so both screens follow the same
     * rules for this result.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginBaseModel viewType) {
        return PortalHelper.handlePortalBinding(this, activity, binding, viewModel, viewType);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    /**
     * The answer comes from FacialVerificationHelper.shouldInterceptFacialBack, with this instance
     * as the only argument. Whatever it depends on is held by the helper, not by this class.
     */
    @Override
    public boolean isShowPermissionDialog() {
        return FacialVerificationHelper.shouldInterceptFacialBack(this);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String activityNum, View vTop, TextView title) {
        return PortalHelper.handlePortalNotice(this, activity, activityNum, vTop, title);
    }

    /**
     * Builds the link in two parts joined by String.format("%s%s"). The first part is the base URL
     * of the current environment followed by the fixed path /help-center/details/080. The second
     * is "?_=" plus the TrueTime clock in milliseconds. For a base B and a time of 1700000000000,
     * the result is B/help-center/details/080?_=1700000000000, so each call yields a different
     * URL.
     */
    @Override
    public void tooMuchErrorToNextStep(Activity activity) {
        // getAppEnvHandler() is called twice here: the inner call reads the current environment,
        // and the outer call maps that environment to its base URL.
        String seaHoofHelpUel = String.format("%s%s",
                AdapterCore.getAppEnvHandler().getBaseUrl(
                        AdapterCore.getAppEnvHandler().getCurrentEnv()) + "/help-center/details/080",
                "?_=" + TrueTimeController.getTrueTimeMillis()
        );

        // The URL is logged before the navigator is called, so the log holds the exact address
        // even if opening it throws.
        AdapterCore.getLogHandler().info(TAG, "open help-center url:" + seaHoofHelpUel);

        HelpCenterNavigator.openHelpCenter(activity, seaHoofHelpUel);
    }

    /**
     * Like the other Activity-typed lifecycle callbacks in this class, this passes its arguments
     * to the matching ActivityLifecycleDispatcher method in the same order and returns nothing.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    /**
     * savedInstanceState is null on a first launch and is passed on as is; no null check happens
     * at this level.
     */
    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    /**
     * The layout id is chosen by BizUiBridge from this instance; the class names no layout
     * resource itself.
     */
    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    /**
     * The two initUi overloads differ only in parameter type. Java picks one at compile time, and
     * each reaches the BizUiBridge.initUi overload with the same type.
     */
    @Override
    public void initUi(ViewBinding viewBinding) {
        BizUiBridge.initUi(this, viewBinding);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    /**
     * The dispatcher's third argument is always null from this overload, so no saved-state Bundle
     * reaches it by this path. The Context-and-Bundle onCreate further down goes to
     * LifecycleDispatcher instead.
     */
    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    /**
     * This overload, typed to the concrete activity and its generated binding, is chosen by its
     * parameter types over onWindowFocusChanged(Activity, boolean). It hands both objects to
     * FacialVerificationHelper rather than to the lifecycle dispatcher.
     */
    @Override
    public void onWindowFocusChanged(FacialVerificationActivity activity,
                                     FacialVerificationActivityBinding facialVerificationActivityBinding) {
        FacialVerificationHelper.bindFacialVerificationBinding(this, activity, facialVerificationActivityBinding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, viewBinding);
    }

    /**
     * The click handlers return the bridge's boolean unchanged; what true means is decided by
     * BizUiBridge and the interface, not here.
     */
    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel,
                                            ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(
                this,
                activity,
                requestCode,
                permissions,
                grantResults
        );
    }

    /**
     * superResult is handed to the dispatcher, and whatever the dispatcher returns becomes this
     * method's result.
     */
    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean superResult) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, superResult);
    }


    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    /**
     * The only step on this path is FacialVerificationHelper.attachFacialVerificationActivity with
     * this instance and the activity.
     */
    @Override
    public void handlePermissionDenied(Activity activity) {
        FacialVerificationHelper.attachFacialVerificationActivity(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    /**
     * No activity is available here, so the helper receives only this instance.
     */
    @Override
    public void handleAbnormalRestart() {
        FacialVerificationHelper.onFacialVerificationCreate(this);
    }

    /**
     * The Context-and-Bundle overloads of onCreate, onStart and onResume, and the no-argument
     * onDestroy, go to LifecycleDispatcher rather than ActivityLifecycleDispatcher. The parameter
     * named bundle holds a Context, and jsonObject holds a Bundle.
     */
    @Override
    public void onCreate(Context bundle, Bundle jsonObject) {
        LifecycleDispatcher.dispatchCreate(this, bundle, jsonObject);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    /**
     * Both the Bundle and the PersistableBundle are forwarded. onSaveInstanceStatePersistent sends
     * the same pair to the matching save dispatcher.
     */
    @Override
    public void onCreatePersistent(Activity activity, Bundle outState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(
                this,
                activity,
                outState,
                persistentState
        );
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    /**
     * The intercept decision for the view model comes from LifecycleDispatcher.dispatchIntercept
     * and is returned as is.
     */
    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, viewBinding, view);
    }

    /**
     * Only this instance and the activity reach the dispatcher; outState is not forwarded.
     */
    @Override
    public void onPostCreate(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    /**
     * ActivityGuard.isActivityGuarded alone decides the result for this instance and activity; no
     * extra condition is added here.
     */
    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context bundle, Bundle jsonObject) {
        LifecycleDispatcher.dispatchStart(this, bundle, jsonObject);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClick(this, activity, viewBinding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void onResume(Context bundle, Bundle jsonObject) {
        LifecycleDispatcher.dispatchResume(this, bundle, jsonObject);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewBinding) {
        BizUiBridge.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(
                this,
                activity,
                outState,
                persistentState
        );
    }

    /**
     * Same return rule as the other click handlers: the bridge's boolean passes through unchanged.
     */
    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel,
                                            ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, view);
    }
}
