/*
 * Implements LoginFragmentCallback without holding any state, so each call's effect comes from its
 * arguments and the static helpers it forwards to. UI setup, click handling and layout lookup go
 * to BizUiBridge. Fragment lifecycle callbacks go to FragmentLifecycleDispatcher. Login outcomes
 * go to LoginFragmentHelper or to a toast. Each bridge, dispatcher and helper call receives this
 * instance as its first argument, so the helpers see the same object across a fragment's whole
 * lifecycle. Click methods return the bridge's boolean unchanged, and isLoginActive is hard-wired
 * to true.
 */
package com.dalveren.bke.digitalbank.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.FragmentLifecycleDispatcher;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragmentHelper;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;

/**
 * There are no fields, so one instance can serve any number of fragments or activities without
 * carrying data from one call to the next.
 */
public class LoginFragmentDelegate implements LoginFragmentCallback {

    @Override
    public void onLoginFailed(LoginBaseFragment loginBaseFragment, String errorCode) {
        // The raw errorCode becomes the toast text, paired with the fixed string "failure". The
        // fragment argument is ignored, so every login fragment that fails shows the same kind of
        // toast.
        ToastUtils.showToastData(new ToastData(errorCode, "failure"));
    }

    @Override
    public void onLoginSuccess(Activity activity, String alertCode) {
        LoginFragmentHelper.showLoginError(this, activity, alertCode);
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
    public boolean onSeabankClick(View v) {
        // The boolean from the bridge is passed back untouched, so whether the click counts as
        // handled is decided entirely inside BizUiBridge.
        return BizUiBridge.onSeabankClick(this, v);
    }

    @Override
    public int getLayoutResId() {
        // This class has no layout of its own; the resource id is whatever the bridge returns for
        // this callback, so a layout change belongs there.
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity,View v) {
        return BizUiBridge.onActivityViewClick(this, activity, v);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding) {
        // This method calls the bridge's initActivityModelBinding, while initActivityBinding below
        // calls the bridge's initActivityWithModel. Keep the two paths distinct when editing
        // either one.
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, viewDataBinding);
    }


    @Override
    public void onPreCreate(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnSaveInstanceState(this, fragment, savedInstanceState);
    }

    @Override
    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnPreCreate(this, fragment, savedInstanceState);
    }

    @Override
    public void onStart(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnPause(this, fragment);
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dispatcher's view is returned as is; no null check or fallback view is applied here.
        View bizResult =
                FragmentLifecycleDispatcher.dispatchOnCreateView(this, fragment, inflater, container,
                        savedInstanceState);
        return bizResult;
    }

    @Override
    public void onViewStateRestored(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnViewStateRestored(this, fragment, savedInstanceState);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleDispatcher.dispatchOnActivityResult(this, fragment, requestCode, resultCode, data);
    }

    @Override
    public boolean isLoginActive() {
        // Always true, regardless of input or state. LoginNormalFragmentImpl instead asks
        // LoginFragmentHelper.isLoginHandled, so the two callbacks can give different answers for
        // the same screen.
        return true;
    }
    @Override
    public void onLoginRetry() {
        LoginFragmentHelper.onLoginDismiss(this);
    }

    @Override
    public void onResume(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDetach(this ,fragment);
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnViewCreated(this, fragment, view, savedInstanceState);
    }

    @Override
    public void onDestroyView(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnHiddenChanged(this ,fragment);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnSaveInstanceState(this, fragment, savedInstanceState);
    }

    @Override
    public void onAttach(Fragment fragment, Activity activity) {
        FragmentLifecycleDispatcher.dispatchOnAttach(this, fragment, activity);
    }

    @Override
    public void onRequestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        FragmentLifecycleDispatcher.dispatchOnPermissionsRequested(this, fragment, permissions, requestCode);
    }

    @Override
    public void onPause(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnPause(this, fragment);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment,View v) {
        // The fragment is passed along with the view, so the bridge can tell which fragment owns
        // the clicked view.
        return BizUiBridge.onFragmentClick(this, fragment,v);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding viewBinding, View v) {
        return BizUiBridge.onActivityClick(this, activity, viewBinding, v);
    }

    @Override
    public void onStop(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnStop(this ,fragment);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // The permission and grant arrays are forwarded unchanged. Following the Android
        // convention, requestCode is the one used when the request was made through
        // onRequestPermissions.
        FragmentLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration newConfig) {
        FragmentLifecycleDispatcher.dispatchOnConfigurationChanged(this, fragment, newConfig);
    }

    @Override
    public void onAttachContext(Fragment fragment, Context context) {
        FragmentLifecycleDispatcher.dispatchOnAttachContext(this, fragment, context);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this ,activity);
    }

    @Override
    public void showToast(String loginMethod) {
        // No toast is shown here. The login method string is handed to
        // LoginFragmentHelper.logLoginEvent, and any display or logging happens there.
        LoginFragmentHelper.logLoginEvent(this ,loginMethod);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding) {
        // This goes to the bridge's initActivityWithModel, the counterpart of the
        // initActivityModelBinding call above.
        BizUiBridge.initActivityWithModel(this ,activity, viewModel, viewDataBinding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewDataBinding, View v) {
        // Same as onFragmentClick, but the fragment's binding is also passed so the bridge can
        // match the clicked view against it; the result is returned unchanged.
        return BizUiBridge.onFragmentViewClick(this, fragment, viewDataBinding, v);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewDataBinding) {
        BizUiBridge.initActivityUi(this, activity, viewDataBinding);
    }

    @Override
    public void onDetach(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnStop(this ,fragment);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewDataBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewDataBinding);
    }

    @Override
    public void releaseUi() {
        // All disposal is left to the bridge; with no fields, there is nothing in this class to
        // clear.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(
            Fragment fragment, ViewModel viewModel, ViewBinding viewDataBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewDataBinding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewDataBinding,
            View v) {
        // The richest click variant, carrying fragment, view model, binding and view. Its boolean
        // is returned without change.
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewDataBinding, v);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewDataBinding) {
        BizUiBridge.initFragmentUi(this, fragment, viewDataBinding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding,
            View v) {
        // The activity-side counterpart of onFragmentClickWithModel, forwarding the same four
        // values to the bridge.
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, viewDataBinding, v);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onDestroy(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDestroy(this ,fragment);
    }

    @Override
    public void onHiddenChanged(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDestroyView(this ,fragment);
    }
}
