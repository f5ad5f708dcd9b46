/*
 * Backs the registration start screen. Besides passing lifecycle, click and binding hooks with
 * this instance to shared dispatchers, BizUiBridge and PortalHelper, it posts analytics events for
 * the page view and both sign-up buttons. It also builds a nested deep link that opens an external
 * authorisation page and returns to the register route. Back presses become press-twice-to-exit,
 * and the logo is hidden when the phone sign-up row is laid out shorter than a button height. The
 * only mutable state is the time of the last back press, which only interceptBackPress reads and
 * writes.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.user_register.databinding.RegisterBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.util.HashMap;

import ph.seabank.seabank.R;

public class RegisterActivityImpl implements IRegisterActivity {

    private static final String LOG_TAG = "RegisterActivityImpl";
    /**
     * Starts at 0, so the first back press is always far outside the window and shows the toast.
     */
    private long lastBackPressTime;
    /**
     * A second press less than 2000 ms after the stored one exits; exactly 2000 ms or more shows
     * the toast again and restarts the window.
     */
    public static final int BACK_PRESS_INTERVAL_MS = 2000;

    @Override
    public void clickRegisterButton() {
        // Uses the same page key as pageOpen and the link-out click; only the target and action
        // strings tell the events apart.
        ShopeeTrackingSDK.postCustom("signup_personal_home", "", "use_mobile_number_btn", "click", new HashMap<>());
    }

    @Override
    public boolean interceptBackPress(RegisterActivity registerActivity) {
        // Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500
        // (difference 1,500) exits, while one at 12,500 would show the toast again and store
        // 12,500.
        if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL_MS) {
            // Sets a cancelled result, finishes this activity and the activities below it in its
            // task that share its affinity, then asks AppManager to exit the app.
            registerActivity.setResult(Activity.RESULT_CANCELED);
            registerActivity.finishAffinity();
            AppManager.getInstance().exit();
        } else {
            ToastUtils.showToastResId(R.string.bke_toast_press_back_exit);
            lastBackPressTime = System.currentTimeMillis();
        }
        // True on both paths, so the back press is reported as handled whether the app exits or
        // only the toast is shown.
        return true;
    }

    @Override
    public void onWindowFocusChanged(RegisterActivity registerActivity, RegisterBinding registerBinding, boolean hasFocus) {
        // Heights are read on focus gain because getHeight returns 0 before layout; a null binding
        // skips the check.
        if (hasFocus && registerBinding != null) {
            int realheigh = registerBinding.rlPhoneSignup.getHeight();
            // getDimension yields pixels as a float and the cast truncates, e.g. 48.75 px becomes
            // 48.
            int heigh = (int) registerActivity.getResources().getDimension(R.dimen.bke_button_height);
            AdapterCore.getLogHandler().i(LOG_TAG, "signup realheight:" + realheigh + "   height:" + heigh);
            // Example: a 40 px row against 48 px hides the logo. Nothing here shows it again, so
            // later focus gains leave it hidden even if the row grows.
            if (realheigh < heigh) {
                registerBinding.logoBankBke.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void connectWithShopee(RegisterActivity registerActivity) {
        // The route is encoded three times by the end: on its own, inside the return link, and
        // inside the whole authorisation path. So '/' becomes %2F, then %252F, then %25252F in the
        // final URL.
        String redirectUrl = Uri.encode("/user/register");
        // Quotes, brackets and query separators stay literal here and are percent-encoded only
        // when the whole path is encoded into the outer URL below.
        String shopeeDeeplink = "/rn/AUTH_AUTHORIZATION?scopes=[\"userProfile\",\"addressInfo\",\"orderInfo\"]&app_id=YOUR_APP_ID&display_name=Harborfin&redirect_url=" + Uri.encode("harborfinph://app/page?redirect_url=" + redirectUrl + "&type=link&sub_type=shopee");
        String shopeeUrl = "shopeeph://home?apprl=" + Uri.encode(shopeeDeeplink);
        // The full URL is logged before the jump, and the click event is posted after the connect
        // helper has been called.
        SLog.info(LOG_TAG, "jump to shopee app:" + shopeeUrl);
        ShopeeConnectHelper.jumpToShopee(registerActivity, "/user/register", shopeeUrl);
        ShopeeTrackingSDK.postCustom("signup_personal_home", "", "continue_with_shopee_btn", "click", new HashMap<>());
    }

    @Override
    public void pageOpen() {
        // A view event with empty target and action detail, which separates it from the two click
        // events sharing the page key.
        ShopeeTrackingSDK.postCustom("signup_personal_home", "", "", "view", new HashMap<>());
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        // The cast throws ClassCastException if a binding of another type is passed in.
        RegisterBinding registerBinding = (RegisterBinding) binding;
    }

    @Override
    public void autoFinger(Activity activity) {
        // Unlike the portal screen, this hook is not empty here: it hands the activity to
        // PortalHelper.
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        // The scene key is the portal title PortalHelper returns for this instance.
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        // The bundle is null on a fresh launch and is passed on as is.
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String referrerSource, View noticeView, TextView tvNoticeTitle) {
        // Returns PortalHelper's boolean unchanged.
        return PortalHelper.handlePortalNotice(this, activity, referrerSource, noticeView, tvNoticeTitle);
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
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request and result codes and the possibly null result Intent go to the dispatcher
        // untouched.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // There is no version-update or delayed step on this screen; the activity goes straight to
        // PortalHelper.
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The matching answer comes back through onRequestPermissionsResult, which uses the same
        // dispatcher.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginBaseModel loginBaseModel) {
        // All three models go to PortalHelper together; its boolean becomes this method's result.
        return PortalHelper.handlePortalBinding(this, activity, binding, viewModel, loginBaseModel);
    }

    @Override
    public int getLayoutResId() {
        // The layout id comes from BizUiBridge, so this class names no layout itself.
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
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, outState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // Interception is decided by LifecycleDispatcher alone; this method adds no condition.
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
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
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        // Returns ActivityGuard's verdict for this instance and activity unchanged.
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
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
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onDestroy() {
        // Passes only this instance, unlike the Context and Bundle variants.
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
        // UI state is released through BizUiBridge.onUiDispose for this instance.
        BizUiBridge.onUiDispose(this);
    }

    /**
     * This Activity overload only notifies the dispatcher. The logo check lives in the
     * RegisterActivity overload above, and no referrer handling happens on this screen.
     */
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
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        // The dispatcher's return value replaces the incoming result.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }
}
