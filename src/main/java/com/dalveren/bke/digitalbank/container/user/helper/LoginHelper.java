/*
 * Performs the app-side work after a successful login or registration. loginSuccess saves the
 * user, posts EventBus events, tells React Native, refreshes remote config, starts the session
 * timer and reports analytics. Then it either asks React Native to jump or to run beforeDismiss,
 * and in both cases it schedules beforeDismissRunnable on the main handler as a fallback. The
 * fallback opens /app/main and posts an event if the main activity is alive and registered on
 * EventBus, or if the user has an opened account. prepareLoginActivity is meant to run before
 * login: it records the foreground activity's class and resets the OCR count. One shared instance
 * is reached through getInstance.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.biz.base.event.ScanEvent;
import com.dalveren.bke.biz.base.event.ShareEvent;
import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.MaxLoginTimeControl;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactHelper;
import com.dalveren.bke.lib.react.report.ReactUpdateReportManager;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.tee.SecurityDetectManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.sz.library.livechat.LiveChatSdk;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginHelper {
    private static final String TAG = "f";

    public static String getTag() {
        return TAG;
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, on the first
     * getInstance call, and JVM class initialisation makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final LoginHelper INSTANCE = new LoginHelper();

        private InstanceHolder() {}

        public static LoginHelper getInstance() {
            return INSTANCE;
        }
    }

    public static LoginHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Biometric logins post the biometric event, with login_page set from the login type (PIN
     * gives pin_only, QUICK gives pw_only, any other type adds no key). A non-biometric PIN login
     * posts the PIN success event, and other non-biometric logins post nothing.
     */
    private void trackLoginEvent() {
        LoginType loginType = LoginData.getInstance().getLoginType();
        if (LoginData.getInstance().isBioLogin()) {
            HashMap params = UserInfoUtil.userParams();
            if (LoginType.PIN == loginType) {
                params.put("login_page", "pin_only");
            } else if (LoginType.QUICK == loginType) {
                params.put("login_page", "pw_only");
            }
            params.put("biometrics_type", "fingerprint");
            ShopeeTrackingSDK.postCustom("", "", "", "action_successful_biometric_login", params);
        } else if (LoginType.PIN == loginType) {
            ShopeeTrackingSDK.postCustom("login_pin_only", "", "", "action_login_success", UserInfoUtil.userParams());
        }
    }

    public void loginSuccess(String token, boolean isRegister) {
        SecurityDetectManager.detect("{\"methodConfig\":\"com.dalveren.bke.digitalbank.container.user.helper.LoginHelper.loginSuccess\",\"detectLevel\":0,\"extendParams\":\"\"}");

        // Taken once, so the APM report and the debug log share the same start time for the
        // login-to-home measurement.
        final long logintime = System.currentTimeMillis();
        // Only whether the token is empty is logged, never the token value.
        SLog.verbose(TAG, "loginSuccess token:" + (TextUtils.isEmpty(token)) + "   isRegister:" + isRegister);
        //apm埋点
        ApmManager.getInstance().reportLoginToHomePageInteractive(logintime);
        AdapterCore.getLogHandler().debug(TAG, "onLoginToHomePageInteractiveBegin = " + logintime);

        IUserManager mUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
        trackLoginEvent();
        //RN后台进程需要同步数据
        if (ReactHelper.getInstance().isRNSeparateProcess()) {
            // In the separate-process case the user info is reloaded from storage and the uid is
            // taken from the token, so save() below persists the values this process just
            // received.
            mUserManager.setUserInfo(mUserManager.getUserInfoFromStorage());
            mUserManager.setUserId(UidUtil.getUidFromToken(token));
            mUserManager.setToken(token);
            SLog.verbose(TAG, "「同步provider后」user is " + mUserManager.getUserInfo());
        }

        mUserManager.save();
        LoginData.getInstance().cleanCache();
        EventBus.getDefault().post(new TypedEvent<>(11));
        // With an empty token, React Native is not told about the login and the logged-in flag is
        // not set, but every later step still runs.
        if (!TextUtils.isEmpty(mUserManager.getToken())) {
            //通常是登录成功
            SLog.verbose(TAG, "isGeneralLogin:" + AppProxy.getInstance().isGeneralLogin());
            SendReactEvent.sendLoginSuccessToRN(isRegister, AppProxy.getInstance().isGeneralLogin());
            AppProxy.getInstance().setLoggedIn(true);
        }
        SoftTokenUtils.bindPhoneToUid(mUserManager.getUserInfo().getPhoneNo(), mUserManager.getUserId());
        BioKeyMapUtil.onLoginSuccess(mUserManager.getUserId());
        // 初始化配置信息，再拉取配置
        ConfigManager.getInstance().initConfig(1);
        ConfigManager.getInstance().fetchConfig(1, new ConfigManager.ConfigCallback() {
            @Override
            public void onFailed() {
                DynamicConfigManager.getInstance().setIsPullDynamicConfig(false);
            }

            @Override
            public void onSuccess() {
                DynamicConfigManager.getInstance().setIsPullDynamicConfig(true);
                // 获取动态配置后，通知给RN层
                DynamicConfigManager.getInstance().sendUpdateMessageToRn();
            }
        });

        LiveChatSdk.INSTANCE.updateUserId(mUserManager.getUserId());
        //启动登录超期检测的定时器
        MaxLoginTimeControl.getInstance().startSessionTimer();
        // 发送登陆成功
        EventBus.getDefault().post(new TypedEvent<>(12));
        // 注册成功，发送ShareEvent
        if (isRegister) {
            EventBus.getDefault().post(new ShareEvent());
        }
        // 登录需要判断是否是开户后的自动登录
        if (isRegister || !mUserManager.getUserInfo().isOpendedAccount()) {
            if (ShopeeAccountLinkageHelper.getBundleData() != null) {
                SLog.info(TAG, "handle shopee account linkage when login success");
                // 交给账号关联流程处理
                Bundle bundleData = ShopeeAccountLinkageHelper.getBundleData();
                // When an account-linkage bundle is waiting, it gets the isRegistry flag and goes
                // to the linkage flow instead of the plain jump call.
                bundleData.putBoolean("isRegistry", isRegister);
                ShopeeAccountLinkageHelper.callFunctionToRN(bundleData);
            } else {
                // 通知RN跳转
                WritableNativeMap data = new WritableNativeMap();
                data.putBoolean("isRegistry", isRegister);
                JSModule.callFunction("MiddleModule", "jump", data);
            }

            SLog.verbose(TAG, "postDelayed 11000 to beforeDismiss");
            // The same Runnable object is posted on every path, so holding beforeDismissRunnable
            // is enough to remove it from mainHandler once the flow finishes in time.
            ThreadUtil.mainHandler.postDelayed(beforeDismissRunnable, 11000L);
        } else {
            try {
                // 通知rn执行登录成功处理流程
                WritableNativeArray arr = new WritableNativeArray();
                arr.pushString(token);
                JSModule.callFunction("LoginModule", "beforeDismiss", arr);
            } catch (Exception ex) {
                // The error is logged and swallowed so the fallback below is still scheduled when
                // the bridge call fails.
                SLog.error(TAG, "callFunction beforeDismiss error:" + Log.getStackTraceString(ex));
            }
            SLog.verbose(TAG, "postDelayed 1000 to beforeDismiss");
            ThreadUtil.mainHandler.postDelayed(beforeDismissRunnable, 1000L);
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", mUserManager.getUserId());
        ApmManager.getInstance().logEventWithData("kFIREventLogin", bundle);

        EventBus.getDefault().post(new ScanEvent());

        // The release id comes from the high-priority config, and the usage report below is sent
        // with it, or with an empty string.
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // Stays empty unless the high config is a BankingConfigResp with a release config set.
        String op_version = "";
        if (baseConfigResp instanceof BankingConfigResp) {
            if (((BankingConfigResp) baseConfigResp).multiHotUpdateConfig.config != null) {
                op_version = ((BankingConfigResp) baseConfigResp).multiHotUpdateConfig.config.releaseId;
            }
        }
        ReactUpdateReportManager.get().reportUserReactUsage(token, op_version);
    }

    // 记录当前前台的Activity作为登录Activity
    public void prepareLoginActivity() {
        // The class is recorded only when the current activity is alive, otherwise the previous
        // value stays. The OCR count reset and the crash-report user id below happen either way.
        Activity mActivity = AppManager.getInstance().getCurrentActivity();
        if (ActivityUtils.isActivityAlive(mActivity)) {
            AdapterCore.getLogHandler().info(TAG, "set current activity when login:" + mActivity);
            AppManager.getInstance().setLoginActivityClass(mActivity.getClass());
        } else {
            AdapterCore.getLogHandler().info(TAG, "get current activity failed when set LoginActivityClass");
        }
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        userManager.setOcrCount(0);
        FirebaseCrashlytics.getInstance().setUserId(userManager.getUserId());
    }

    /**
     * Fallback for when React Native has not finished the post-login dismissal in time; each run
     * logs an error before acting.
     */
    public final Runnable beforeDismissRunnable = new Runnable() {
        @Override
        public void run() {
            SLog.error(TAG, "Auto post BeforeDismiss event when the beforeDismiss has not be called in time.");
            //判断是否RN主页注册了EventBus，如果没有跳转到RN主页
            try {
                IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                // The main activity class is looked up by name. If the class cannot be loaded, the
                // catch below only logs, and no navigation happens.
                Activity activity = AppManager.getInstance().findActivity(Class.forName("com.dalveren.bke.digitalbank.ui.MainActivity"));
                if (activity == null || activity.isFinishing()) {
                    SLog.error(TAG, "Can not auto post BeforeDismiss event because :" + activity);
                    // With no live main activity, navigation to /app/main happens only for a user
                    // with an opened account; a missing user manager means nothing is done.
                    if (userManager != null && userManager.isOpendedAccount()) {
                        Router.navigate(AppProxy.getInstance().getContext(), "/app/main");
                        EventBus.getDefault().post(new TypedEvent<>(13));
                    }
                    return;
                }
                // An activity that exists but is not subscribed to EventBus would miss event 13,
                // so this case is handled like the missing-activity case.
                if (!EventBus.getDefault().isRegistered(activity)) {
                    SLog.error(TAG, "Can not auto post BeforeDismiss event because EventBus isRegistered false");
                    if (userManager != null && userManager.isOpendedAccount()) {
                        Router.navigate(AppProxy.getInstance().getContext(), "/app/main");
                        EventBus.getDefault().post(new TypedEvent<>(13));
                    }
                    return;
                }
                // Reached only when the main activity is alive and registered, and here navigation
                // does not depend on the account state.
                Router.navigate(AppProxy.getInstance().getContext(), "/app/main");
                EventBus.getDefault().post(new TypedEvent<>(13));
            } catch (ClassNotFoundException ex) {
                SLog.error(TAG, "Can not auto post BeforeDismiss event because :" + Log.getStackTraceString(ex));
            }
        }
    };
}
