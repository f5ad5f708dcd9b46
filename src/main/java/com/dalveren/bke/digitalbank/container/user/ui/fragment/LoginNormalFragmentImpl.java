/*
 * Callback for the phone-and-password login screen, combining analytics, event-driven clearing of
 * the password field, and forwarding to shared helpers. The four tracking methods post custom
 * events under the page key "login_mobile_and_pw" through the tracking SDK, each with its own
 * action string. initFragmentWithModel keeps soft references to the fragment, view model and
 * binding. An EventBus subscription is taken in onSaveInstanceState and released in onPause,
 * balanced by attachCount. While subscribed, a ResultEvent or CancelEvent clears the password
 * field, but only if initFragmentWithModel has run and its fragment and binding have not been
 * collected. Most other callbacks forward to BizUiBridge, FragmentLifecycleDispatcher or the login
 * helpers, passing this as the first argument.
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
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragmentHelper;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginNormalBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.seabank.seabank.R;

public class LoginNormalFragmentImpl implements LoginNormalFragmentCallback {
    /**
     * The log tag for the EventBus register and unregister errors below.
     */
    private static final String TAG = "LoginNormalFragmentImpl";
    /**
     * Soft references let the garbage collector reclaim these objects under memory pressure. Every
     * read must allow get() to return null, as clearPasswordField does for the fragment and the
     * binding.
     */
    private SoftReference<ViewBinding> bindingRef;
    private SoftReference<ViewModel> viewModelRef;
    private SoftReference<Fragment> fragmentRef;

    /**
     * Counts onSaveInstanceState calls that onPause has not yet matched. It starts at 0, and
     * onPause never takes it below 0. Example: two onSaveInstanceState calls raise it to 2. The
     * second register throws, because greenrobot EventBus rejects a subscriber that is already
     * registered, and that error is logged. The first onPause then lowers the count to 1 and keeps
     * the subscription. The second onPause unregisters and resets the count to 0.
     */
    private int attachCount = 0;

    @Override
    public boolean isNormalEnabled() {
        // The readiness decision is made entirely by LoginNormalFragmentHelper; this class adds no
        // checks of its own.
        return LoginNormalFragmentHelper.isLoginNormalReady(this);
    }

    @Override
    public void refreshNormalLogin() {
        // The parameter map is sent empty, and the two middle strings are blank, so this "view"
        // event carries no screen data.
        HashMap<String, String> trackMap = new HashMap<>();
        ShopeeTrackingSDK.postCustom("login_mobile_and_pw",
                "",
                "",
                "view", trackMap);
    }

    @Override
    public View createNormalView(Activity activity, LoginNormalFragment fragment, FragmentLoginNormalBinding binding, LoginNormalViewModel normalViewModel) {
        // The helper builds the view. The binding and view model passed here are not stored, so
        // clearing the password also depends on initFragmentWithModel being called.
        return LoginNormalFragmentHelper.createLoginNormalView(this, activity, fragment, binding, normalViewModel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        // The count is raised before register is attempted, so it still goes up if register
        // throws. onPause relies on that count to decide when to unregister.
        try {
            attachCount++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "event bus register execption", e);
        }

    }

    @Override
    public void onPause(@NonNull Fragment fragment) {
        // Only the last outstanding registration unregisters from the event bus
        if (attachCount <= 1) {
            attachCount = 0;
            try {
                // Any exception from unregister is logged and swallowed, so the rest of the pause
                // handling is not interrupted.
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "event bus unregister execption", e);
            }
        } else {
            // Example: with attachCount at 3, this leaves 2, and the event subscription stays
            // active.
            attachCount--;
        }
    }

    /**
     * Quietly does nothing if either soft reference was never set or has been cleared. The casts
     * assume initFragmentWithModel received a LoginNormalFragment and a
     * FragmentLoginNormalBinding; any other types cause a ClassCastException here.
     */
    private void clearPasswordField() {
        if (bindingRef != null && bindingRef.get() != null
                && fragmentRef != null && fragmentRef.get() != null) {
            LoginNormalFragment fragment = (LoginNormalFragment) fragmentRef.get();
            FragmentLoginNormalBinding dataBinding = (FragmentLoginNormalBinding) bindingRef.get();
            // The binding's password field is touched only when the fragment's getCustomView is
            // non-null; otherwise the text is left as it is.
            if (fragment.getCustomView() != null) {
                dataBinding.passwordEdit.setText("");
            }
        }
    }

    @Override
    public void onLoginRetry() {
        HashMap<String, String> trackMap = new HashMap<>();
        // The third argument carries "eye_icon" with the action "click", and no extra parameters
        // are sent.
        ShopeeTrackingSDK.postCustom("login_mobile_and_pw",
                "",
                "eye_icon",
                "click", trackMap);
    }

    @Override
    public String getNormalPhone() {
        // The prefix is read from string resources through the app-wide context on every call; it
        // is not cached here.
        return AppProxy.getInstance().getContext().getString(R.string.bke_phone_prefix);
    }

    @Override
    public void showToast(String loginMethod) {
        HashMap<String, String> trackMap = new HashMap<>();
        // The login method is the only parameter sent with the "login_btn" click. A null
        // loginMethod is stored as a null value, which HashMap permits.
        trackMap.put("method",loginMethod);
        ShopeeTrackingSDK.postCustom("login_mobile_and_pw",
                "",
                "login_btn",
                "click", trackMap);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment,ViewModel viewModel,ViewBinding viewBinding) {
        // The fragment and view model references are replaced only when never set or collected;
        // while the first ones stay alive, later calls leave them in place. The binding always
        // follows the latest call.
        if (fragmentRef == null) {
            fragmentRef = new SoftReference<>(fragment);
        }
        else if (fragmentRef.get() == null) {
            fragmentRef = new SoftReference<>(fragment);
        }

        if (viewModelRef == null) {
            viewModelRef = new SoftReference<>(viewModel);
        }
        else if (viewModelRef.get() == null) {
            viewModelRef = new SoftReference<>(viewModel);
        }

        bindingRef = new SoftReference<>(viewBinding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment,ViewModel viewModel,ViewBinding viewBinding, View v) {
        // The bridge's boolean is returned unchanged. Nothing here uses the stored soft
        // references.
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, v);
    }

    /**
     * A public method that is not part of the callback interface, so callers must hold this
     * concrete type to reach it.
     */
    public void trackForgotPasswordClick() {
        HashMap<String, String> trackMap = new HashMap<>();
        ShopeeTrackingSDK.postCustom("login_mobile_and_pw",
                "",
                "forgot_pw_btn",
                "click", trackMap);
    }

    /**
     * Both handlers share a name and differ only in event type. EventBus matches on the parameter
     * type, so either event clears the field. MAIN mode runs the handler on the Android main
     * thread, which the text change on the view requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(ResultEvent event) {
        clearPasswordField();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(CancelEvent event) {
        clearPasswordField();
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        // Binding-based UI setup goes straight to the bridge and is kept separate from the soft
        // references stored by initFragmentWithModel.
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return BizUiBridge.onSeabankClick(this, v);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity,View v) {
        return BizUiBridge.onActivityViewClick(this, activity, v);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding) {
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
        // Unlike LoginFragmentDelegate, which always answers true, this asks
        // LoginFragmentHelper.isLoginHandled for the answer.
        return LoginFragmentHelper.isLoginHandled(this);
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
    public void onLoginSuccess(Activity activity,String resultCode) {
        LoginFragmentHelper.showLoginError(this, activity, resultCode);
    }

    @Override
    public void onAttach(Fragment fragment, Activity activity) {
        FragmentLifecycleDispatcher.dispatchOnAttach(this, fragment, activity);
    }

    @Override
    public void onLoginFailed(LoginBaseFragment fragment,String resultCode) {
        // The failure goes to LoginFragmentHelper.onLoginMessage along with the fragment.
        // LoginFragmentDelegate instead shows a toast directly.
        LoginFragmentHelper.onLoginMessage(this, fragment, resultCode);
    }


    @Override
    public void onRequestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        FragmentLifecycleDispatcher.dispatchOnPermissionsRequested(this, fragment, permissions, requestCode);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment,View v) {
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
        // The permission and grant arrays are passed through as received, with no filtering.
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
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding) {
        BizUiBridge.initActivityWithModel(this ,activity, viewModel, viewDataBinding);
    }


    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewDataBinding, View v) {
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
        // The bridge's disposal leaves the soft references and the EventBus subscription as they
        // are. Only initFragmentWithModel replaces the references, and only onPause unregisters.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewDataBinding) {
        // Unlike initFragmentWithModel, this path stores nothing, so it does not make the password
        // field clearable on events.
        BizUiBridge.initFragmentUi(this, fragment, viewDataBinding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding viewDataBinding,
            View v) {
        // The activity counterpart of onFragmentClickWithModel; the result is returned as is.
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, viewDataBinding, v);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onDestroy(Fragment fragment) {
        // Neither attachCount nor the EventBus subscription is touched here; onPause remains the
        // only place that unregisters.
        FragmentLifecycleDispatcher.dispatchOnDestroy(this ,fragment);
    }

    @Override
    public void onHiddenChanged(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDestroyView(this ,fragment);
    }
}
