/*
 * Drives the login screen's behaviour behind ILoginActivity: toolbar navigation, back-press
 * handling, layout spacing, the switch-account and sign-up clicks, analytics events, and reactions
 * to EventBus events. initActivityBinding stores the activity and view model in soft references.
 * The event handlers read activityRef back and onCreate(Activity) reads both references, each
 * returning early when a reference is absent, so that call has to come first. EventBus
 * registration is counted: onSaveInstanceState registers and raises registerCount, and onStart
 * lowers it, unregistering once it is one or less. Login state lives in the LoginData singleton,
 * which the toolbar, back-press and click paths read and change; most other interface methods
 * forward to BizUiBridge, PortalHelper or the lifecycle dispatchers, passing this instance.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.ActivityGuard;
import androidx.fragment.app.Fragment;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.view.MotionEvent;
import android.os.PersistableBundle;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.base.event.ErrorEvent;
import com.dalveren.bke.biz.base.event.LoginEvent;
import com.dalveren.bke.biz.base.event.RefreshEvent;
import com.dalveren.bke.biz.base.event.ShareEvent;
import com.dalveren.bke.biz.base.event.UploadEvent;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.user_login.databinding.ActivityLoginBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.log.trace.TraceIdManager;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.seabank.seabank.R;

public class LoginActivityImpl implements ILoginActivity {
    /**
     * Intent extra read by onCreate(Activity); after a non-empty value is used it is overwritten
     * with an empty string so it triggers only one jump.
     */
    public static final String EXTRA_BANKING_URL = "extra_banking_url";
    /**
     * Window in milliseconds within which a second back press exits the app rather than showing
     * the hint toast again.
     */
    public static final int EXIT_INTERVAL = 2000;
    public static final String TAG = "LoginActivityImpl";
    /**
     * Set by initActivityBinding. The garbage collector may clear a soft reference, so every
     * reader checks both the reference and get() for null before use.
     */
    private SoftReference<Activity> activityRef;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press is
     * always far outside EXIT_INTERVAL and only shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Holds the LoginViewModel passed to initActivityBinding; onCreate(Activity) returns early
     * when it is null or cleared.
     */
    private SoftReference<ViewModel> viewModelRef;
    /**
     * Net count of EventBus register calls from onSaveInstanceState not yet balanced by onStart;
     * it is raised before register runs, so a register that throws is still counted.
     */
    private int registerCount = 0;

    private void setupToolbar(LoginActivity activity, BkeToolbar bkeToolbar, LoginViewModel loginViewModel,
                              LoginType loginType) {
        if (bkeToolbar == null) {
            AdapterCore.getLogHandler().warn(TAG, "mToolbar is null");
            return;
        }
        // && binds tighter than ||, so this reads "debug build, or NORMAL login while switching
        // account"; for example a release build on the QUICK type removes the icon.
        boolean shouldShowBackBtn = AppProxy.getInstance().isDebug()
                || loginType == LoginType.NORMAL && LoginData.getInstance().isSwitchAccountState();
        if (shouldShowBackBtn) {
            // The current switch-account flag decides which icon and which click branch the
            // listener gets.
            bindToolbarNavigation(activity, bkeToolbar, loginViewModel, LoginData.getInstance().isSwitchAccountState());
        } else {
            bkeToolbar.setNavigationIcon(null);
        }
    }

    private void onToolbarBackClick(boolean isSwitchAccount, LoginViewModel viewModel, LoginActivity loginActivity, BkeToolbar finalBkeToolbar1, BkeToolbar finalBkeToolbar, View v) {
        // Switching account: restore the saved login info and rebuild the fragment for the
        // restored type, returning the user to the account they switched away from.
        if (isSwitchAccount) {
            viewModel.recoverLoginInfo();
            loginActivity.createFragment(LoginData.getInstance().getLoginType());
            if (AppProxy.getInstance().isDebug()) {
                // Passing false rebinds the toolbar as a close button, so the next tap takes the
                // terminate-and-finish branch below.
                bindToolbarNavigation(loginActivity, finalBkeToolbar1, viewModel, false);
            } else {
                finalBkeToolbar.setNavigationIcon(null);
            }
            trackBackButton();
        } else {
            // Not switching account, so the tap ends the login attempt and closes the screen.
            viewModel.terminateLogin();
            loginActivity.finish();
        }
    }

    private void bindToolbarNavigation(LoginActivity loginActivity, BkeToolbar tb, LoginViewModel viewModel, final boolean isSwitchAccount) {
        if (tb == null) {
            return;
        }
        // Back icon while switching account, close icon otherwise.
        tb.setNavigationIcon(isSwitchAccount ? R.mipmap.bke_ic_back : R.mipmap.bke_ic_close);
        // The flag is captured when the listener is bound; later changes to LoginData do not
        // affect this listener until it is rebound.
        tb.setNavigationOnClickListener(v -> onToolbarBackClick(isSwitchAccount, viewModel, loginActivity, tb, tb, v));
    }

    /**
     * 拦截activity 后退
     *
     * @param activity   对应activity
     * @param bkeToolbar 对应toolbar
     * @return true: 拦截；false: 不拦截
     */
    @Override
    public boolean interceptBackPress(final LoginActivity activity, BkeToolbar bkeToolbar) {
        // Same outcome as a switch-account toolbar tap, but it works on LoginData directly instead
        // of through the view model. The method always returns true, so the activity never runs
        // its default back handling.
        if (LoginData.getInstance().isSwitchAccountState()) {
            LoginData.getInstance().recoverInfo();
            activity.createFragment(LoginData.getInstance().getLoginType());
            if (bkeToolbar != null) {
                if (AppProxy.getInstance().isDebug()) {
                    bkeToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
                    // In debug builds the toolbar becomes a close button that terminates login and
                    // finishes the screen.
                    bkeToolbar.setNavigationOnClickListener(v -> {
                        LoginData.getInstance().userTerminationLogin();
                        activity.finish();
                    });
                } else {
                    bkeToolbar.setNavigationIcon(null);
                }
            }
        } else {
            // Outside the switch-account flow the press goes through the double-press-to-exit
            // rule.
            interceptBackPress(activity);
        }
        return true;
    }

    /**
     * 两次返回间隔小于EXIT_INTERVAL时退出应用，否则提示再按一次退出
     */
    @Override
    public boolean interceptBackPress(LoginActivity activity) {
        // Example: press at t=0 shows the toast and stamps 0; a press at t=1500 is under 2000 and
        // exits; a press at t=2500 instead shows the toast again and restamps.
        if (System.currentTimeMillis() - lastBackPressTime < EXIT_INTERVAL) {
            activity.setResult(0);
            // Result 0 is set before finishAffinity closes this activity and the ones below it in
            // the same task; AppManager then performs its app-wide exit.
            activity.finishAffinity();
            AppManager.getInstance().exit();
        } else {
            ToastUtils.showToastResId(R.string.bke_toast_press_back_exit);
            lastBackPressTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * 调整UI的高度适配
     */
    @Override
    public boolean initBottomUI(final LoginActivity activity, LoginBaseFragment<?, ?> loginBaseFragment,
                                final ActivityLoginBinding binding) {
        // Screen height converted to dp selects the extra middle spacing. Example: 700 dp is above
        // 667 and at most 812, so it gets 40 dp; 900 dp gets 56 dp; 600 dp keeps the layout's own
        // height.
        int realDp = DisplayUtils.px2dp(activity, DisplayUtils.getScreenHeight(activity));
        SLog.debug(TAG, "LoginActivity realDp:" + realDp);
        if (realDp > 0 && binding != null) {
            // The cast requires vLoginPaddingMiddle to sit inside a RelativeLayout.
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) binding.vLoginPaddingMiddle.getLayoutParams();
            if (667 < realDp && realDp <= 812) {
                params.height = DisplayUtils.dp2px(activity, 40.0F);
                binding.vLoginPaddingMiddle.setLayoutParams(params);
            } else if (realDp > 812) {
                params.height = DisplayUtils.dp2px(activity, 56.0F);
                binding.vLoginPaddingMiddle.setLayoutParams(params);
            }
        } else {
            SLog.debug(TAG, "LoginActivity initDynamicSpace realDp is 0 or binding is null");
        }
        // Always returns false, whether or not the spacing was changed.
        return false;
    }

    /**
     * Handles LoginEvent on the main thread: clears the current fragment's binding and unbinds the
     * stored user's biometric key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(LoginEvent event) {
        AdapterCore.getLogHandler().info(TAG, "Set INVISIBLE when biometricInvalid.");
        if (activityRef != null && activityRef.get() != null
                && activityRef.get() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) activityRef.get();
            if (activity.getmCurrentFragment() != null
                    && activity.getmCurrentFragment().createContentBinding() != null) {
                activity.getmCurrentFragment().onBindingCleared();
            }
            // BioKeyMapUtil is only called when a user id is known.
            if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId())) {
                BioKeyMapUtil.unbindUser(LoginData.getInstance().getUserManager().getUserId());
            }
        }
    }

    /**
     * Handles UploadEvent on the main thread. initActivityBinding also calls it directly with
     * null, which works because the event parameter is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initOneTime(UploadEvent event) {
        if (activityRef != null && activityRef.get() != null
                && activityRef.get() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) activityRef.get();
            // The one-time scene flag keeps a second event from opening the dialog again while one
            // is shown.
            if (activity.isOneTimeScene()) {
                AdapterCore.getLogHandler().info(TAG, "onetime dialog has shown.");
                return;
            }
            // Nothing happens without a cached verify response. otPwd is checked before otPin, so
            // when both are 1 only the password dialog opens.
            VerifyResp oneTimeResp = OneTimeHelper.get().getOneTimeRespCache();
            if (oneTimeResp != null) {
                String userId = LoginData.getInstance().getUserManager().getUserId();
                //优先取接口里的，如果接口里没有，尝试取登录返回的user缓存里面的phone
                String phone = TextUtils.isEmpty(oneTimeResp.phone) ? LoginData.getInstance().getUserManager().getPhoneNo()
                        : oneTimeResp.phone;
                if (oneTimeResp.otPwd == 1) {
                    // The flag is set before the dialog opens, so a nested event sees it and
                    // returns early.
                    activity.setOneTimeScene(true);
                    OneTimeHelper.get().showOneTimeDialog(activity, phone, userId, OneTimeType.ONETIMEPASSWORD);
                } else if (oneTimeResp.otPin == 1) {
                    activity.setOneTimeScene(true);
                    OneTimeHelper.get().showOneTimeDialog(activity, phone, userId, OneTimeType.ONETIMEPIN);
                }
            }
        }
    }

    @Override
    public void initToolbar(LoginActivity loginActivity, BkeToolbar bkeToolbar,
                            LoginViewModel loginViewModel, LoginType loginType) {
        setupToolbar(loginActivity, bkeToolbar, loginViewModel, loginType);
    }

    @Override
    public String getForgotPinUrl() {
        return UserApiUrls.getInstance().forgetPinUrl();
    }

    @Override
    public boolean allowForgotPinPreLogin() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreVerifyResult(ErrorEvent event) {
        AdapterCore.getLogHandler().info(TAG, "Try to finish login page when moreVerifyResult.");
        // A missing or collected activity means there is no screen to close, so the event is
        // ignored.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Activity activity = activityRef.get();
        // Only errors for the LOGIN scene matter: an empty message means verification finished and
        // the page closes; otherwise the message is shown as a failure toast and the page stays.
        if ("LOGIN".equals(event.scene)) {
            String error = event.errorMessage;
            if (TextUtils.isEmpty(error)) {
                activity.finish();
            } else {
                ToastUtils.showToastData(new ToastData(error, "failure"));
            }
        }
    }

    /**
     * 注册成功后关闭原生登录页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(ShareEvent event) {
        AdapterCore.getLogHandler().info(TAG, "Try to finish login page when registerSuccess.");
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Activity activity = activityRef.get();
        // Finishes only an activity that ActivityUtils reports as alive.
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopeeLink(RefreshEvent event) {
        AdapterCore.getLogHandler().info(TAG, "Set shopee link to true.");
        // Marks the login activity through its public shopeeLinked field; other activity types are
        // ignored.
        if ((activityRef != null && activityRef.get() != null) && (activityRef.get() instanceof LoginActivity)) {
            LoginActivity activity = (LoginActivity) activityRef.get();
            activity.shopeeLinked = true;
        }
    }

    @Override
    public void trackingUsePin(LoginBaseFragment<?, ?> loginBaseFragment) {
        // The use-PIN button is tracked only from the quick fragment; other fragment types send
        // nothing.
        if (loginBaseFragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.postCustom("login_pw_only", "", "use_pin_btn", "click",
                    UserInfoUtil.userParams());
        }
    }

    @Override
    public void trackingUsePwd(LoginBaseFragment<?, ?> loginBaseFragment) {
        // The use-password button is tracked only from the PIN fragment.
        if (loginBaseFragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.postCustom("login_pin_only", "", "use_pw_btn", "click",
                    UserInfoUtil.userParams());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Activity activity,
                                    @NonNull final Bundle instanceState) {
        // EventBus.getDefault()维护一个HashSet，如果重复注册订阅者同一个订阅者到同一个主题会报错，事件就会被分发多次。
        try {
            // The count goes up before register runs. If register throws, for example because this
            // subscriber is already registered, the exception is logged and the method returns
            // normally.
            registerCount++;
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            AdapterCore.getLogHandler().error(TAG, "event bus register execption", ex);
        }
    }

    @Override
    public void onStart(@NonNull final Activity activity) {
        // Sends false to the React Native side on every onStart; initActivityBinding sends true.
        SendReactEvent.sendLoginPageStatusToRN(false);
        // At one or fewer pending registrations, unregister and reset to 0; otherwise only lower
        // the count. Example: two saves give 2, the first onStart drops it to 1, and the next one
        // unregisters and resets it to 0.
        if (registerCount <= 1) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception ex) {
                AdapterCore.getLogHandler().error(TAG, "event bus unregister execption", ex);
            }
            registerCount = 0;
        } else {
            registerCount--;
        }
    }

    @Override
    public void onCreate(@NonNull Activity activity) {
        // Depends on initActivityBinding having stored both references; without them nothing below
        // runs.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (viewModelRef == null || viewModelRef.get() == null) {
            return;
        }
        // The pending flag is cleared before the logout-success event is sent, so that event goes
        // out once per pending flag.
        if (com.dalveren.bke.digitalbank.rn.event.SendReactEvent.isPendingLogoutSuccessToRN()) {
            SLog.verbose(TAG, "~~isPendingLogoutSuccessToRN~~");
            com.dalveren.bke.digitalbank.rn.event.SendReactEvent.setPendingLogoutSuccessToRN(false);
            SendReactEvent.sendLogoutSuccessToRN();

        }
        // The cast uses the stored activity, not the parameter, and assumes it is a LoginActivity.
        LoginActivity loginActivity = (LoginActivity) activityRef.get();
        // The view model decides the session dialog, given the current one, and the result
        // replaces the activity's tips dialog.
        loginActivity.setTipsDialog(((LoginViewModel) viewModelRef.get())
                .showSessionDialog(loginActivity, loginActivity.getTipsDialog()));

        Intent intent = activity.getIntent();
        if (intent != null) {
            final String bankingPageUrl = intent.getStringExtra(EXTRA_BANKING_URL);
            if (!TextUtils.isEmpty(bankingPageUrl)) {
                SLog.verboseFormat(TAG, "--- PN jump to bankingPageUrl: %s---", bankingPageUrl);
                // The jump is posted one second later; the URL is captured in a final local, so
                // blanking the extra below does not change it.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The target page travels to the React Native function as a "nextPage"
                        // entry in a native map.
                        WritableNativeMap ext = new WritableNativeMap();
                        ext.putString("nextPage", bankingPageUrl);
                        JSModule.callFunction("MiddleModule", "jump", ext);
                    }
                }, 1000L);
                // Blanking the extra and writing the intent back makes a later read of the same
                // intent find an empty URL and skip the jump.
                intent.putExtra(EXTRA_BANKING_URL, "");
                activity.setIntent(intent);
            }
        }
    }

    public void trackBackButton() {
        // previous_page records which login type the back press left; NORMAL or any other type
        // sends an empty map.
        LoginType loginType = LoginData.getInstance().getLoginType();
        HashMap<String, Object> event4TrackBackButton = new HashMap<>();
        if (LoginType.QUICK == loginType) {
            event4TrackBackButton.put("previous_page", "pw_only");
        } else if (LoginType.PIN == loginType) {
            event4TrackBackButton.put("previous_page", "pin_only");
        }
        ShopeeTrackingSDK.postCustom("login_mobile_and_pw", "", "back_btn",
                "click", event4TrackBackButton);
    }

    public void trackHelpCentreClick(LoginBaseFragment<?, ?> loginBaseFragment) {
        // Each login fragment type has its own page key; the normal fragment sends no user
        // parameters, while the quick and PIN fragments send UserInfoUtil's parameters.
        if (loginBaseFragment instanceof LoginNormalFragment) {
            ShopeeTrackingSDK.postCustom("login_mobile_and_pw", "", "help_centre_icon",
                    "click",
                    new HashMap<String, Object>());
        } else if (loginBaseFragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.postCustom("login_pw_only", "", "help_centre_icon",
                    "click",
                    UserInfoUtil.userParams());
        } else if (loginBaseFragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.postCustom("login_pin_only", "", "help_centre_icon",
                    "click",
                    UserInfoUtil.userParams());
        }
    }

    /**
     * Must run before onCreate(Activity) and before the event handlers can act, since they all
     * read these references.
     */
    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        activityRef = new SoftReference<>(activity);
        viewModelRef = new SoftReference<>(viewModel);
        // Reports the login page as shown to the React Native side, then checks right away for a
        // cached one-time password or PIN prompt.
        SendReactEvent.sendLoginPageStatusToRN(true);
        initOneTime(null);
    }

    public void trackSignupClick(LoginBaseFragment<?, ?> loginBaseFragment) {
        if (loginBaseFragment instanceof LoginNormalFragment) {
            ShopeeTrackingSDK.postCustom("login_mobile_and_pw", "", "signup_btn", "click", new HashMap<>());
        }
    }

    public void trackSwitchAccountClick(LoginBaseFragment<?, ?> loginBaseFragment) {
        if (loginBaseFragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.postCustom("login_pw_only", "", "switch_acc_btn", "click", UserInfoUtil.userParams());
        } else if (loginBaseFragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.postCustom("login_pin_only", "", "switch_acc_btn", "click", UserInfoUtil.userParams());
        }
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding binding, View v) {
        int id = v.getId();
        LoginActivity loginActivity = (LoginActivity) activity;
        LoginViewModel loginViewModel = (LoginViewModel) viewModel;
        ActivityLoginBinding viewBinding = (ActivityLoginBinding) binding;
        // Switch account: tracking runs first so it reads the fragment that is being replaced.
        if (id == R.id.tv_switch_account) {
            TraceIdManager.getInstance().newLocalTraceId("SWITCH_ACCOUNT");
            trackSwitchAccountClick(loginActivity.getmCurrentFragment());

            // Already switching account: clear the user to an empty User instead of starting a new
            // switch through the view model.
            if (LoginData.getInstance().isSwitchAccountState()) {
                LoginData.getInstance().getUserManager().setUserInfo(new User());
            } else {
                loginViewModel.switchAccount();
            }
            loginViewModel.setLoginType(LoginType.NORMAL);
            // Both paths end on the NORMAL fragment with a back-arrow toolbar whose tap restores
            // the previous account.
            loginActivity.createFragment(LoginType.NORMAL);
            BkeToolbar tb = loginActivity.getBkeToolbar();
            bindToolbarNavigation(loginActivity, tb, loginViewModel, true);
        } else if (id == R.id.tv_sign_up) {
            AdapterCore.getLogHandler().info(TAG, "jump to register page");
            // Login is terminated before navigating to registration; the click is tracked while
            // the current fragment still exists, then the screen closes.
            loginViewModel.terminateLogin();
            Router.navigate(activity, "/user/register");
            trackSignupClick(loginActivity.getmCurrentFragment());
            loginActivity.finish();
        } else {
            // Every other view id goes to the shared bridge, whose result is returned as is; the
            // two cases above return true.
            return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, binding, v);
        }
        return true;
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        PortalHelper.onPortalSaveState(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String notice, View view, TextView textView) {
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
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel model, LoginBaseModel baseModel) {
        return PortalHelper.handlePortalBinding(this, activity, binding, model, baseModel);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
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
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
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
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The bundle is not used; this runs the same steps as onCreate(Activity).
        onCreate(activity);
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
        // Dispatches the same destroy call as onActivityDestroy.
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // Same dispatch as onDestroy(Activity), so either entry point reaches the dispatcher the
        // same way.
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
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onDestroy() {
        // The overload without an activity goes to LifecycleDispatcher rather than
        // ActivityLifecycleDispatcher.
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
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        // Forwards to the bridge's onFragmentAttached.
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        // The incoming result is passed through, so the dispatcher decides what the touch handler
        // returns.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }
}
