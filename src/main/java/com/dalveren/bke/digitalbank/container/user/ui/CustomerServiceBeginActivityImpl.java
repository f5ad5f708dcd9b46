/*
 * Supplies the customer-service start screen's behaviour for its host activity. Only the binding
 * setup does work here, and it hides two layout blocks. Every other method forwards its arguments,
 * with this instance first, to a static helper and returns that helper's result where there is
 * one. Activity lifecycle and permission callbacks go to ActivityLifecycleDispatcher, the
 * Context-based overloads go to LifecycleDispatcher, view and click hooks go to BizUiBridge, and
 * portal and notice hooks go to PortalHelper. No fields exist, so any state kept across calls
 * lives behind those helpers.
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
import com.dalveren.bke.biz.user.ui.CustomerServiceBeginHelper;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.CustomerServiceBeginBinding;
import com.dalveren.bke.lib.commonui.BaseActivity;

public class CustomerServiceBeginActivityImpl implements ICustomerServiceBeginActivity {

    /**
     * The viewmodel argument is not read; only the binding is touched.
     */
    @Override
    public void initActivityBinding(Activity activity, ViewModel viewmodel, ViewBinding viewDataBinding) {
        // The cast needs this screen's CustomerServiceBeginBinding. Any other binding type throws
        // ClassCastException here, before either block is hidden.
        CustomerServiceBeginBinding binding = (CustomerServiceBeginBinding) viewDataBinding;
        // Both blocks become GONE, not INVISIBLE, so they leave no blank space. Nothing in this
        // class makes them visible again.
        binding.rlNoOtherFaces.setVisibility(View.GONE);
        binding.rlFacialNotMove.setVisibility(View.GONE);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        // The notice scene string is whatever PortalHelper reports as the portal title for this
        // instance.
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        PortalHelper.onPortalSaveState(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String notice, View view, TextView textView) {
        // PortalHelper's answer for the notice, view and text view is returned unchanged; the
        // notice string is not inspected here.
        return PortalHelper.handlePortalNotice(this, baseActivity, notice, view, textView);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public boolean isShowPermissionDialog() {
        // Whether the permission dialog shows depends only on CustomerServiceBeginHelper's enabled
        // check for this instance.
        return CustomerServiceBeginHelper.isCustomerServiceBeginEnabled(this);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel model, LoginBaseModel baseModel) {
        // The UI update result is PortalHelper's result for the same activity, data binding and
        // both models.
        return PortalHelper.handlePortalBinding(this, activity, binding, model, baseModel);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request and result codes are relayed untouched, so any matching on codes happens behind
        // the dispatcher.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No permission request is issued here; the array and code are handed to the dispatcher as
        // they are.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, outPersistentState);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, binding);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        // Only the ordinary bundle is saved here; the persistable variant has its own method
        // further down.
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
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
    public void onCreate(Activity activity) {
        // This overload receives no Bundle, so null is passed as the dispatcher's third argument.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Grant results travel with the original request code and permissions array, in the
        // parallel-array form Android delivers them.
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // The intercept decision is LifecycleDispatcher's result for the view model, returned as
        // is.
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // This and the other Context-based lifecycle overloads go to LifecycleDispatcher, while
        // the Activity-based ones go to ActivityLifecycleDispatcher.
        LifecycleDispatcher.dispatchCreate(this, context, savedInstanceState);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        // onDestroy(Activity) and onActivityDestroy(Activity) both end in the same
        // dispatchOnDestroy call for the given activity.
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        // Activity creation is intercepted exactly when ActivityGuard reports the activity as
        // guarded.
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        // The resume bundle is forwarded unchanged along with the context.
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // The new intent is forwarded with its activity; nothing here reads its extras.
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onDestroy() {
        // The no-argument destroy carries no activity or context, only this instance.
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, binding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, binding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public void releaseUi() {
        // Releasing the UI goes to the bridge's dispose hook; the class holds nothing of its own
        // to free.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Focus changes are forwarded with hasFocus exactly as received.
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, binding, view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        // Both the ordinary and the persistable bundle go to the dispatcher for saving.
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        // The incoming result flag is handed in, and the dispatcher's return value, not result
        // itself, is what the caller gets back.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }
}
