/*
 * Clears the password field of a quick-login view binding whenever a ResultEvent or CancelEvent is
 * posted on the default greenrobot EventBus. It also forwards a login fragment's lifecycle, click
 * and setup callbacks to shared handlers. onCreate subscribes this instance to the bus and
 * onDestroy unsubscribes it, and registerCount lets repeated creates share one subscription until
 * the last matching destroy. initFragmentWithModel stores soft references to the fragment, view
 * model and binding, and clearInputText reads the binding back when either main-thread subscriber
 * runs. The remaining methods pass this instance and their arguments to BizUiBridge,
 * FragmentLifecycleDispatcher, LoginFragmentHelper or LoginShopeeConnectFragmentHelper, and return
 * the helper's result where the method has one.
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
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragmentHelper;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginShopeeConnectFragmentImpl implements LoginShopeeConnectFragmentCallback {
    /**
     * Log tag used only for register and unregister failures reported through the AdapterCore log
     * handler.
     */
    private static final String TAG = "LoginShopeeConnectFragment";

    /**
     * These three references are soft, so they do not keep the fragment, model or binding strongly
     * reachable. The garbage collector may clear them under memory pressure; get then returns
     * null, and the next initFragmentWithModel call stores fresh values.
     */
    private SoftReference<Fragment> fragmentRef;
    private SoftReference<ViewModel> viewModelRef;
    private SoftReference<ViewBinding> bindingRef;
    // Counts onCreate calls; the event bus is only unregistered when at most one remains.
    private int registerCount = 0;

    /**
     * EventBus picks between the two registerSuccess overloads by parameter type, so this one
     * receives ResultEvent posts. MAIN mode delivers them on the Android main thread, which lets
     * clearInputText change the view directly. Events arrive only while this instance is
     * registered, from the first onCreate to the final onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(ResultEvent setPwdSuccess) {
        clearInputText();
    }

    @Override
    public void onCreate(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        try {
            // The count goes up before register is tried, so it rises even when register throws.
            // greenrobot EventBus rejects a second registration of the same subscriber with an
            // exception, so a second onCreate ends with count 2 and still one subscription.
            registerCount++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // A failed registration is only logged, so onCreate never passes the exception on to
            // the fragment.
            AdapterCore.getLogHandler().error(TAG, "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Fragment f) {
        // Trace: after two onCreate calls the count is 2. The first onDestroy takes the else
        // branch and leaves 1; the second sees 1, resets to 0 and unregisters. A count of 0 also
        // lands here and is reset to 0, so the value never goes negative.
        if (registerCount <= 1) {
            registerCount = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "event bus unregister execption", e);
            }
        } else {
            // The subscription stays in place on this path, so the password keeps being cleared
            // until the last outstanding onCreate is matched.
            registerCount--;
        }
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        // For the fragment and model the first value wins. Such a reference is only replaced when
        // it was never set or has been reclaimed, so a later call with a different fragment or
        // model leaves a live one in place. The binding always follows the latest call.
        if (fragmentRef == null || fragmentRef.get() == null) {
            fragmentRef = new SoftReference<>(fragment);
        }
        if (viewModelRef == null || viewModelRef.get() == null) {
            viewModelRef = new SoftReference<>(model);
        }
        bindingRef = new SoftReference<>(binding);
    }

    /**
     * Receives CancelEvent posts on the main thread with the same effect as the ResultEvent
     * handler: the password input is emptied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(CancelEvent setPinSuccess) {
        clearInputText();
    }

    private void clearInputText() {
        // Does nothing when initFragmentWithModel has not run yet or when the binding has been
        // reclaimed.
        if (!(null == bindingRef || null == bindingRef.get())) {
            // The stored binding is cast to FragmentLoginQuickBinding, so the binding passed to
            // initFragmentWithModel must be of that type for the cast to succeed.
            FragmentLoginQuickBinding binding = (FragmentLoginQuickBinding) bindingRef.get();
            // Setting empty text removes whatever password had been typed; other fields of the
            // binding are left as they are.
            binding.etPassword.setText("");
        }
    }


    @Override
    public void initUi(Context context) {
        // Each method forwarded to BizUiBridge passes this instance first, and the click variants
        // return the bridge's boolean unchanged.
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
        // The view returned by the dispatcher goes back to the caller as it is; nothing is
        // inflated or cached here.
        return FragmentLifecycleDispatcher.dispatchOnCreateView(this,f,inflater,container,savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Fragment f, Bundle savedInstanceState) {
        FragmentLifecycleDispatcher.dispatchOnViewStateRestored(this,f,savedInstanceState);
    }

    @Override
    public View createConnectViewInstance(Activity activity, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel model) {
        // LoginShopeeConnectFragmentHelper builds the connect view from the caller's activity,
        // fragment, binding and model together with this instance. Nothing is stored here, so each
        // call returns whatever the helper builds.
        return LoginShopeeConnectFragmentHelper.createConnectView(this,activity,fragment,binding,model);
    }

    @Override
    public void onActivityResult(Fragment f, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleDispatcher.dispatchOnActivityResult(this,f,requestCode,resultCode,data);
    }

    @Override
    public boolean isConnectVisible() {
        // LoginShopeeConnectFragmentHelper.isConnectEnabled alone decides visibility; this class
        // keeps no flag of its own.
        return LoginShopeeConnectFragmentHelper.isConnectEnabled(this);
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
        // The failure message goes to LoginFragmentHelper together with this instance and the
        // failing fragment.
        LoginFragmentHelper.onLoginMessage(this,fragment,errMsg);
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
        // Disposal is handed to BizUiBridge. The soft references and the event bus subscription
        // are not touched here; only onDestroy releases the subscription.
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
    public boolean onActivityClickWithModel(Activity activity,ViewModel model, ViewBinding binding, View view) {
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
        // The answer comes from LoginFragmentHelper.isLoginHandled on every call; nothing is
        // cached.
        return LoginFragmentHelper.isLoginHandled(this);
    }

    @Override
    public void onHiddenChanged(Fragment f) {
        FragmentLifecycleDispatcher.dispatchOnDestroyView(this,f);
    }
}
