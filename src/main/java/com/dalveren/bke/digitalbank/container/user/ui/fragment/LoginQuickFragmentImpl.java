/*
 * Backs a password login fragment. initFragmentWithModel keeps soft references to its fragment,
 * view model and binding, and while this object is registered on the default EventBus, each
 * ResultEvent or CancelEvent delivered on the main thread empties the password field. Registration
 * in onSaveInstanceState and release in onPause share a counter and must be paired. Several
 * callbacks only post custom tracking events for the password-only login page, each naming a
 * screen element and an action. Quick-login checks and view creation go through
 * LoginQuickFragmentHelper, login results through LoginFragmentHelper, and most remaining
 * lifecycle and click callbacks through BizUiBridge or FragmentLifecycleDispatcher.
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
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragmentHelper;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * this class will handle quick login
 */

public class LoginQuickFragmentImpl implements LoginQuickFragmentCallback {

    /**
     * Log tag for failed event bus register and unregister calls.
     */
    private static final String TAG = "LoginQuickFragmentImpl";

    /**
     * These are soft references, so the garbage collector may clear them, and readers must
     * null-check get() as clearPasswordField does.
     */
    private SoftReference<Fragment> fragmentRef;
    private SoftReference<ViewBinding> viewBindingRef;
    private SoftReference<ViewModel> viewModelRef;

    // number of event bus registrations; only the last release unregisters
    private int registerCount = 0;

    /**
     * Needs only the binding: it returns without change if the binding reference is unset or
     * cleared, and otherwise empties the password input. The cast assumes initFragmentWithModel
     * was given a FragmentLoginQuickBinding; any other binding type throws ClassCastException.
     */
    private void clearPasswordField() {
        if (viewBindingRef == null || viewBindingRef.get() == null) {
            return;
        }

        FragmentLoginQuickBinding loginQuickBinding = (FragmentLoginQuickBinding) viewBindingRef.get();

        loginQuickBinding.etPassword.setText("");
    }

    /**
     * EventBus chooses between the two registerSuccess overloads by parameter type. This one runs
     * on the main thread for each ResultEvent posted while registered and ignores the event's
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(ResultEvent setPwdSuccess) {
        clearPasswordField();
    }

    @Override
    public void onQuickBack() {
        // Puts biometrics_type into the map from userParams, then reports an impression of the
        // biometrics icon on the password-only page.
        HashMap<String, Object> extra = UserInfoUtil.userParams();
        extra.put("biometrics_type", "fingerprint");
        ShopeeTrackingSDK.postCustom("login_pw_only",
                "",
                "biometrics_icon",
                "impression",
                extra);
    }

    @Override
    public void onQuickFocus() {
        // Same payload as onQuickBack, reported as a click instead of an impression.
        HashMap<String, Object> extra = UserInfoUtil.userParams();
        extra.put("biometrics_type", "fingerprint");
        ShopeeTrackingSDK.postCustom("login_pw_only",
                "",
                "biometrics_icon",
                "click",
                extra);
    }

    @Override
    public void onSaveInstanceState(@NonNull Fragment fragment, @Nullable Bundle bundle) {
        // The counter rises before register is tried, so an attempt that throws and is only logged
        // is still counted toward the releases in onPause.
        try {
            registerCount++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "event bus register execption", e);
        }
    }

    /**
     * Counterpart of the registration above. At a count of 1 or below it unregisters and resets
     * the count to 0. Above 1 it only decrements and stays registered. Example: after two
     * registrations, the first call drops the count from 2 to 1 and the second unregisters. A
     * failing unregister is logged and not rethrown.
     */
    @Override
    public void onPause(@NonNull Fragment fragment) {
        if (registerCount <= 1) {
            registerCount = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "event bus unregister execption", e);
            }
        } else {
            // Decrementing only above 1 keeps the counter at 0 or more, and the subscription is
            // dropped on the call that finds 1 or less.
            --registerCount;
        }
    }

    @Override
    public void onLoginRetry() {
        // Reports a click on the eye icon element with the plain user parameters; the password
        // field itself is not touched.
        ShopeeTrackingSDK.postCustom("login_pw_only",
                "",
                "eye_icon",
                "click",
                UserInfoUtil.userParams());
    }

    @Override
    public void clearQuickInput() {
        // Reports a click on the forgot-password button element. It only posts a tracking event,
        // and no input is changed here.
        ShopeeTrackingSDK.postCustom("login_pw_only",
                "",
                "forgot_pw_btn",
                "click",
                UserInfoUtil.userParams());
    }

    @Override
    public void showToast(String method) {
        // Builds a new map holding only the method argument, so unlike the other events this one
        // carries no user parameters.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("method", method);
        ShopeeTrackingSDK.postCustom("login_pw_only",
                "",
                "login_btn",
                "click",
                extra);
    }

    /**
     * Each reference is set only when it is unset or already collected, so while the first objects
     * stay reachable, later calls with other objects leave them in place. Example: binding A and
     * then binding B keeps A until A is cleared.
     */
    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        if (fragmentRef == null || fragmentRef.get() == null) {
            fragmentRef = new SoftReference<>(fragment);
        }

        if (viewModelRef == null || viewModelRef.get() == null) {
            viewModelRef = new SoftReference<>(model);
        }
        if (viewBindingRef == null || viewBindingRef.get() == null) {
            viewBindingRef = new SoftReference<>(binding);
        }
    }

    /**
     * CancelEvent gets the same handling as ResultEvent, and the password field is emptied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(CancelEvent setPinSuccess) {
        clearPasswordField();
    }

    /**
     * From here on most callbacks pass this object and their arguments to BizUiBridge,
     * FragmentLifecycleDispatcher or a login helper and return that result. None of them reads or
     * changes the references or the event bus counter.
     */
    @Override public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override public void initActivityWithModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, model, binding);
    }

    @Override public void onPreCreate(Fragment fragment, Bundle bundle) {
        FragmentLifecycleDispatcher.dispatchOnSaveInstanceState(this, fragment, bundle);
    }

    @Override public void onCreate(Fragment fragment, Bundle bundle) {
        FragmentLifecycleDispatcher.dispatchOnPreCreate(this, fragment, bundle);
    }

    @Override public void onStart(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnPause(this, fragment);
    }

    @Override public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return FragmentLifecycleDispatcher.dispatchOnCreateView(this, fragment, inflater, parent, bundle);
    }

    @Override public void onViewStateRestored(Fragment fragment, Bundle bundle) {
        FragmentLifecycleDispatcher.dispatchOnViewStateRestored(this, fragment, bundle);
    }

    @Override public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleDispatcher.dispatchOnActivityResult(this, fragment, requestCode, resultCode, data);
    }

    /**
     * Decided by LoginQuickFragmentHelper with this callback as argument; nothing is cached here.
     */
    @Override public boolean isQuickEnabled() {
        return LoginQuickFragmentHelper.isQuickEnabled(this);
    }

    /**
     * The helper builds the view from the typed fragment, binding and view model passed in, not
     * from the soft references held here.
     */
    @Override public View createQuickViewInstance(Activity activity, LoginQuickFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel model) {
        return LoginQuickFragmentHelper.createQuickView(this, activity, fragment, binding, model);
    }

    @Override public void onResume(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDetach(this, fragment);
    }

    @Override public void onViewCreated(Fragment fragment, View view, Bundle bundle) {
        FragmentLifecycleDispatcher.dispatchOnViewCreated(this, fragment, view, bundle);
    }

    @Override public void onDestroyView(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnHiddenChanged(this, fragment);
    }

    @Override public void onAttach(Fragment fragment, Activity activity) {
        FragmentLifecycleDispatcher.dispatchOnAttach(this, fragment, activity);
    }

    /**
     * Passes the fragment and error text to LoginFragmentHelper, and this class records no failure
     * state or tracking event for it.
     */
    @Override public void onLoginFailed(LoginBaseFragment fragment, String errorMsg) {
        LoginFragmentHelper.onLoginMessage(this, fragment, errorMsg);
    }

    @Override public void onRequestPermissions(Fragment fragment, String[] perms, int requestCode) {
        FragmentLifecycleDispatcher.dispatchOnPermissionsRequested(this, fragment, perms, requestCode);
    }

    @Override public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override public void onStop(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnStart(this, fragment);
    }

    @Override public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] perms, int[] grantResults) {
        FragmentLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, fragment, requestCode, perms, grantResults);
    }

    @Override public void onConfigurationChanged(Fragment fragment, Configuration configuration) {
        FragmentLifecycleDispatcher.dispatchOnConfigurationChanged(this, fragment, configuration);
    }

    @Override public void onAttachContext(Fragment fragment, Context context) {
        FragmentLifecycleDispatcher.dispatchOnAttachContext(this, fragment, context);
    }

    @Override public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override public void initActivityBinding(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, model, binding);
    }

    /**
     * Every call reports true without consulting any helper.
     */
    @Override public boolean isQuickVisible() {
        return true;
    }

    /**
     * Hands the activity and message to LoginFragmentHelper, and no tracking event is posted here.
     */
    @Override public void onLoginSuccess(Activity activity, String message) {
        LoginFragmentHelper.showLoginError(this, activity, message);
    }

    @Override public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override public void onDetach(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDestroyView(this, fragment);
    }

    @Override public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    /**
     * Disposal goes through the bridge only, and the soft references and any EventBus registration
     * are left for onPause to undo.
     */
    @Override public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    /**
     * Answers false for every click without forwarding to the bridge, unlike the other click
     * callbacks in this class.
     */
    @Override public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return false;
    }

    @Override public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, model, binding, view);
    }

    @Override public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override public void onDestroy(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnDestroy(this, fragment);
    }

    /**
     * Reports whatever LoginFragmentHelper.isLoginHandled returns for this callback.
     */
    @Override public boolean isLoginActive() {
        return LoginFragmentHelper.isLoginHandled(this);
    }

    @Override public void onHiddenChanged(Fragment fragment) {
        FragmentLifecycleDispatcher.dispatchOnStop(this, fragment);
    }
}
