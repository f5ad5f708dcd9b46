/*
 * Clears the password input of a quick-login binding when the default greenrobot EventBus posts a
 * ResultEvent or CancelEvent. Beyond that it relays a login fragment's lifecycle, click and setup
 * callbacks to shared handlers. onCreate and onDestroy bracket the bus subscription, and
 * registerCount keeps it alive across repeated creates until the final matching destroy.
 * initFragmentWithModel keeps soft references to the fragment, view model and binding, and
 * clearInputText reads the binding back when either main-thread subscriber fires. Every other
 * method hands this instance and its arguments to BizUiBridge, FragmentLifecycleDispatcher,
 * LoginFragmentHelper or LoginVideoCallFragmentHelper, returning the helper's value where one is
 * expected.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.event.CancelEvent;
import com.dalveren.bke.biz.base.event.ResultEvent;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.FragmentLifecycleDispatcher;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragmentHelper;
import com.dalveren.bke.biz.user.ui.fragment.LoginVideoCallFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginVideoCallFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginVideoCallFragmentHelper;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginVideoCallFragmentImpl implements LoginVideoCallFragmentCallback {
    /**
     * Tag passed to the AdapterCore log handler when bus registration or unregistration throws.
     */
    private static final String TAG = "LoginVideoCallFragmentImpl";

    /**
     * Held softly, these references leave the fragment, model and binding collectable. Once the
     * collector clears one, get yields null until initFragmentWithModel stores a new value.
     */
    private SoftReference<Fragment> fragmentRef;
    private SoftReference<ViewModel> viewModelRef;
    private SoftReference<ViewBinding> bindingRef;
    // Counts onCreate calls; the event bus is only unregistered when at most one remains.
    private int registerCount = 0;

    /**
     * Chosen by EventBus for ResultEvent posts because of its parameter type, and run on the
     * Android main thread in MAIN mode, where editing the view is permitted. It fires only between
     * the first onCreate and the last onDestroy, while this object is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(ResultEvent setPwdSuccess) {
        clearInputText();
    }


    @Override
    public void onCreate(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        try {
            // The increment comes first, so the count rises even if register fails. greenrobot
            // EventBus throws when an already registered object registers again, so a repeat
            // onCreate yields count 2 with just one subscription.
            registerCount++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // Registration errors are logged and swallowed, so the fragment's onCreate continues
            // normally.
            AdapterCore.getLogHandler().error(TAG, "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Fragment f) {
        // Example: two onCreate calls set the count to 2. The first onDestroy decrements it to 1
        // and keeps listening; the second finds 1, zeroes it and unregisters. A count already at 0
        // also takes this branch, so it cannot fall below zero.
        if (registerCount <= 1) {
            registerCount = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "event bus unregister execption", e);
            }
        } else {
            // Only the count changes here; events keep clearing the password until the final
            // outstanding onCreate is balanced.
            registerCount--;
        }
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        // For the fragment and model the first value is kept. Such a slot is only filled when it
        // is empty or its referent has been collected, so a different fragment or model passed
        // later does not replace a live one. The binding always follows the latest call.
        if (fragmentRef == null || fragmentRef.get() == null) {
            fragmentRef = new SoftReference<>(fragment);
        }
        if (viewModelRef == null || viewModelRef.get() == null) {
            viewModelRef = new SoftReference<>(model);
        }
        bindingRef = new SoftReference<>(binding);
    }

    /**
     * Handles CancelEvent on the main thread exactly like the ResultEvent overload, by emptying
     * the password input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(CancelEvent setPinSuccess) {
        clearInputText();
    }

    private void clearInputText() {
        // Skips everything if no binding has been stored yet or if its referent has already been
        // collected.
        if (!(null == bindingRef || null == bindingRef.get())) {
            // The cast requires the binding given to initFragmentWithModel to be a
            // FragmentLoginQuickBinding.
            FragmentLoginQuickBinding binding = (FragmentLoginQuickBinding) bindingRef.get();
            // Only the password field is emptied; the rest of the binding is left untouched.
            binding.etPassword.setText("");
        }
    }


    @Override
    public void initUi(Context context) {
        // Methods delegating to BizUiBridge hand over this instance as the first argument, and the
        // click variants return the bridge's boolean directly.
        BizUiBridge.initUi(this,context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this,binding);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return BizUiBridge.onSeabankClick(this,v);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        return BizUiBridge.onActivityViewClick(this,activity,v);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this,activity,model,binding);
    }

    @Override
    public void onPreCreate(Fragment f, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnSaveInstanceState(this,f,savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Fragment f, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnPreCreate(this,f,savedInstanceState);
    }

    @Override
    public void onStart(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnPause(this,f);
    }

    @Override
    public View onCreateView(Fragment f, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dispatcher's view is returned unchanged; this class neither inflates nor keeps it.
        return FragmentLifecycleDispatcher.dispatchOnCreateView(this,f,inflater,container,savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Fragment f, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnViewStateRestored(this,f,savedInstanceState);
    }

    @Override
    public void onActivityResult(Fragment f, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleDispatcher.dispatchOnActivityResult(this,f,requestCode,resultCode,data);
    }

    @Override
    public boolean isVideoCallVisible() {
        // LoginVideoCallFragmentHelper.isVideoCallEnabled alone decides visibility; no state here
        // affects it.
        return LoginVideoCallFragmentHelper.isVideoCallEnabled(this);
    }

    @Override
    public void onResume(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnDetach(this,f);
    }

    @Override
    public void onViewCreated(Fragment f, View view, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnViewCreated(this,f,view,savedInstanceState);
    }

    @Override
    public void onDestroyView(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnHiddenChanged(this,f);
    }

    @Override
    public void onAttach(Fragment f, Activity activity) {
        FragmentLifecycleDispatcher.dispatchOnAttach(this,f,activity);
    }

    @Override
    public void onLoginFailed(LoginBaseFragment fragment, String errMsg) {
        // LoginFragmentHelper receives this instance, the fragment that failed and the error text.
        LoginFragmentHelper.onLoginMessage(this,fragment,errMsg);
    }

    @Override
    public View createVideoCallViewInstance(Activity activity, LoginVideoCallFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel model) {
        // LoginVideoCallFragmentHelper creates the video-call view from the given activity,
        // fragment, binding and model plus this instance. No reference to the result is kept, so
        // each call returns a view straight from the helper.
        return LoginVideoCallFragmentHelper.createVideoCallView(this,activity,fragment,binding,model);
    }

    @Override
    public void onRequestPermissions(Fragment f, String[] permissions, int requestCode) {
        FragmentLifecycleDispatcher.dispatchOnPermissionsRequested(this,f,permissions,requestCode);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this,fragment,view);
    }

    @Override
    public void onLoginRetry() {
        LoginFragmentHelper.onLoginDismiss(this);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View v) {
        return BizUiBridge.onActivityClick(this,activity,binding,v);
    }

    @Override
    public void onStop(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnResume(this,f);
    }

    @Override
    public void onRequestPermissionsResult(Fragment f, int requestCode, String[] permissions, int[] grantResults) {
        FragmentLifecycleDispatcher.dispatchOnRequestPermissionsResult(this,f,requestCode,permissions,grantResults);
    }

    @Override
    public void onConfigurationChanged(Fragment f, Configuration newConfig) {
        FragmentLifecycleDispatcher.dispatchOnConfigurationChanged(this,f,newConfig);
    }

    @Override
    public void onAttachContext(Fragment f, Context context) {
        FragmentLifecycleDispatcher.dispatchOnAttachContext(this,f,context);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this,activity);
    }

    @Override
    public void showToast(String message) {
        LoginFragmentHelper.logLoginEvent(this,message);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this,activity,model,binding);
    }

    @Override
    public void onLoginSuccess(Activity activity, String result) {
        LoginFragmentHelper.showLoginError(this,activity,result);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this,fragment,binding,view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this,activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this,activity,binding);
    }

    @Override
    public void onDetach(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnStop(this,f);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this,activity,binding);
    }

    @Override
    public void releaseUi() {
        // Disposal is delegated to BizUiBridge and leaves the soft references and the bus
        // subscription as they are; only onDestroy removes the subscription.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this,fragment,model,binding,view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this,fragment,binding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this,activity,model,binding,view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this,fragment);
    }

    @Override
    public void onPause(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnDestroy(this,f);
    }

    @Override
    public boolean isLoginActive() {
        // LoginFragmentHelper.isLoginHandled is asked afresh on each call; the result is not
        // cached.
        return LoginFragmentHelper.isLoginHandled(this);
    }

    @Override
    public void onHiddenChanged(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnDestroyView(this,f);
    }
}
