/*
 * Implements IOneTimePinActivity almost entirely by forwarding each hook to a static helper,
 * passing itself as the first argument so the helper knows which screen implementation is calling.
 * UI setup and click hooks go to BizUiBridge. Portal binding, notice and title hooks go to
 * PortalHelper. Activity lifecycle callbacks go to ActivityLifecycleDispatcher, the Context-based
 * ones go to LifecycleDispatcher, and create interception goes to ActivityGuard. The class has no
 * fields, so any state and any required order of calls is kept by those helpers rather than here.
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
import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;

public class OneTimePinActivityImpl implements IOneTimePinActivity {
    @Override
    public void initUi(Context context) {
        // Context overload; the ViewBinding overload below reaches a different BizUiBridge entry
        // point.
        BizUiBridge.initUi(this, context);
    }

    /**
     * Binding-only overload. It reaches the ViewBinding overload of BizUiBridge.initUi, not the
     * Context one above, so the two are not interchangeable.
     */
    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public boolean onSeabankClick(View view) {
        // The helper's boolean is returned unchanged, so the caller sees exactly what BizUiBridge
        // decided for this view.
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding dataBinding, ViewModel viewModel, LoginBaseModel dataModel) {
        // Hook names and helper names differ from here on (updateUI reaches handlePortalBinding),
        // so trace by the helper name rather than by the interface method name.
        return PortalHelper.handlePortalBinding(this, activity, dataBinding, viewModel, dataModel);
    }

    @Override
    public void autoFinger(Activity activity) {
        // autoFinger is routed to PortalHelper.onPortalActivityCreate with only the activity.
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String type, View view, TextView textView) {
        return PortalHelper.handlePortalNotice(this, activity, type, view, textView);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        // initContentView hands the savedInstanceState bundle to PortalHelper.onPortalSaveState as
        // is, including when it is null on a first launch.
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    @Override
    public String getNoticeScene() {
        // The notice scene string is whatever PortalHelper.getPortalTitle returns for this
        // implementation.
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // processIdleMessage is routed to PortalHelper.onPortalActivityDestroy.
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        // Helper names are paired crosswise here: onActivityClick calls
        // BizUiBridge.onActivityViewClick, while onActivityViewClick further down calls
        // BizUiBridge.onActivityClick.
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onCreate(Activity activity) {
        // Passes null as the state bundle. onCreatePersistent reaches the same dispatchOnCreate
        // but with a real bundle, so the dispatcher sees null only on this path.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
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
    public void onCreatePersistent(Activity activity, Bundle persistentState, PersistableBundle existing) {
        // Only the Bundle argument is forwarded to dispatchOnCreate; the PersistableBundle
        // parameter is not passed on.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, persistentState);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void releaseUi() {
        // releaseUi is routed to BizUiBridge.onUiDispose.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The dispatcher takes permissions before requestCode, the same order as this method's
        // parameters.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
    }

    @Override
    public void onStart(Context context, Bundle args) {
        // Context-based hooks such as this one use LifecycleDispatcher, not
        // ActivityLifecycleDispatcher, and pass the args bundle straight through.
        LifecycleDispatcher.dispatchStart(this, context, args);
    }

    @Override
    public void onDestroy() {
        // The no-argument onDestroy reaches LifecycleDispatcher.dispatchDestroy, while
        // onDestroy(Activity) above goes to ActivityLifecycleDispatcher.
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        // Only the activity is forwarded; savedInstanceState is not passed to
        // dispatchOnPostCreate.
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onResume(Context context, Bundle args) {
        LifecycleDispatcher.dispatchResume(this, context, args);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, viewBinding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        // onActivityPrepared is forwarded to BizUiBridge.onActivityPrepared with only the
        // activity.
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public void onCreate(Context context, Bundle intent) {
        // The Bundle parameter named intent is passed as the third argument of dispatchCreate.
        LifecycleDispatcher.dispatchCreate(this, context, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // Whether the view model is intercepted is decided entirely by
        // LifecycleDispatcher.dispatchIntercept.
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClick(this, activity, viewBinding, view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        // The incoming result flag is handed to the dispatcher, and the dispatcher's return value
        // replaces it as this method's result.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        // Returns ActivityGuard.isActivityGuarded for this implementation and activity; the class
        // adds no condition of its own.
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are forwarded in the same order they arrive.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewBinding) {
        // Fragment UI setup goes to BizUiBridge.initFragmentUi with the fragment and its binding.
        BizUiBridge.initFragmentUi(this, fragment, viewBinding);
    }
}
