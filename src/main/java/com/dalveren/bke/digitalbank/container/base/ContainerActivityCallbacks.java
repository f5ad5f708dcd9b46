/*
 * Gives the container app its activity hooks, and ContainerInitializer registers one instance of
 * it in ServiceRegistry. A few hooks carry their own logic: a one-shot redirect to the main screen
 * with login requested when a stored flag is set, opening the help center with click tracking that
 * depends on the current login screen, and routing a context to "/app/main" or "/user/login"
 * through the router adapter. The other hooks keep no state. They pass this instance and their
 * arguments to static helpers in BizUiBridge, ActivityLifecycleDispatcher, LifecycleDispatcher or
 * ActivityGuard. The only state these hooks share is the "needGoTOLogin" boolean held by AppProxy,
 * which onCreate(Activity) reads and clears.
 */
package com.dalveren.bke.digitalbank.container.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.digitalbank.container.user.util.HelpCenterNavigator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.util.HashMap;

import ph.seabank.seabank.R;

/**
 * Has no fields, so one registered instance can serve every activity and fragment that calls it.
 */
public class ContainerActivityCallbacks implements SeabankActivityImpl {

    /**
     * Only activities of the base activity type are checked; for any other activity the method
     * does nothing and leaves the flag untouched.
     */
    @Override
    public void onCreate(@NonNull Activity activity) {
        if (activity instanceof SeabankActivity) {
            SeabankActivity baseActivity = (SeabankActivity) activity;
            boolean needGoLogin = AppProxy.getInstance().getBoolean("needGoTOLogin");
            // The flag is cleared before navigating, so the redirect fires once. If the page's
            // needToGoLoginWithCurrentPage returns false, the flag stays set and a later onCreate
            // of another page can still take it.
            if (needGoLogin && baseActivity.needToGoLoginWithCurrentPage()) {
                AppProxy.getInstance().putBoolean("needGoTOLogin", false);
                // The "/app/main" route gets tab index "0", passed as a String rather than an int,
                // and key_goto_login set to true.
                Bundle bundle = new Bundle();
                bundle.putString("__tabindex__", "0");
                bundle.putBoolean("key_goto_login", true);
                AdapterCore.getRouterAdapterHandler().navigate(activity, "/app/main", bundle);
            }
        }
    }

    /**
     * The bundle is ignored. Any Activity context opens the help center with a URL built fresh on
     * each call, and a non-Activity context does nothing. When the context is the login activity,
     * its current fragment also decides which click event is logged.
     */
    @Override
    public void onCreate(Context context, Bundle bundle) {
        if(context instanceof Activity){
            HelpCenterNavigator.openHelpCenter((Activity) context, HelpCenterNavigator.buildHelpCenterUrl());
            if(context instanceof LoginActivity){
                trackLoginHelpClick(((LoginActivity) context).getmCurrentFragment());
            }
        }
    }

    /**
     * Picks the tracking page name from the login fragment type. The normal fragment sends
     * "login_mobile_and_pw" with an empty parameter map. The quick and PIN fragments send
     * "login_pw_only" and "login_pin_only", both with UserInfoUtil.userParams(). A null fragment,
     * or any other type, fails every instanceof check and sends nothing.
     */
    public void trackLoginHelpClick(LoginBaseFragment<?, ?> mCurrentFragment){
        if(mCurrentFragment instanceof LoginNormalFragment){
            ShopeeTrackingSDK.postCustom("login_mobile_and_pw","","help_centre_icon","click",new HashMap<>());
        }else if(mCurrentFragment instanceof LoginQuickFragment){
            ShopeeTrackingSDK.postCustom("login_pw_only","","help_centre_icon","click", UserInfoUtil.userParams());
        }else if( mCurrentFragment instanceof LoginPinFragment){
            ShopeeTrackingSDK.postCustom("login_pin_only","","help_centre_icon","click",UserInfoUtil.userParams());
        }
    }


    /**
     * Routes to "/app/main" with the caller's bundle unchanged. An Activity goes through navigate,
     * and any other context through navigateWithContext.
     */
    @Override
    public void onStart(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            AdapterCore.getRouterAdapterHandler().navigate((Activity) context, "/app/main", bundle);
        } else {
            AdapterCore.getRouterAdapterHandler().navigateWithContext(context, "/app/main", bundle);
        }
    }

    /**
     * Sets the app theme on the activity each time this hook runs.
     */
    @Override
    public void onRestart(Activity activity) {
        activity.setTheme(R.style.Theme_Bke_shopee);
    }

    /**
     * Uses the same Activity-versus-context split as onStart(Context, Bundle), but the route is
     * "/user/login".
     */
    @Override
    public void onResume(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            AdapterCore.getRouterAdapterHandler().navigate((Activity) context, "/user/login", bundle);
        } else {
            AdapterCore.getRouterAdapterHandler().navigateWithContext(context, "/user/login", bundle);
        }
    }

    /**
     * Every override from here on, except the two empty hooks, passes this instance first and then
     * its arguments to a static helper. The booleans returned by the click, touch, intercept and
     * create-guard hooks come straight from those helpers.
     */
    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void requestPermissions(Activity activity, String[] pers, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, pers, requestCode);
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
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle state) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, state);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, binding);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, outState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    /**
     * Does nothing, so no dispatcher is called for this hook.
     */
    @Override
    public void onResume(@NonNull Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                             int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public boolean shouldIntercept(ViewModel request) {
        return LifecycleDispatcher.dispatchIntercept(this, request);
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

    /**
     * Does nothing. Teardown is only dispatched by the no-argument onDestroy further down.
     */
    @Override
    public void onDestroy(@NonNull Activity activity) {
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, binding);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    /**
     * Takes no activity, so LifecycleDispatcher receives only this instance.
     */
    @Override
    public void onDestroy() {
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
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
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
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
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
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean isDispatchTouchEvent) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, isDispatchTouchEvent);
    }
}
