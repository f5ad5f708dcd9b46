/*
 * Routes an incoming scene link to a native or RN flow based on its flow value: forgot password,
 * the ME-PROFILE page, facial verification, or forgot PIN. Login state is read from IUserManager
 * each time, where a non-empty token means logged in. Most flows navigate from the current
 * activity, falling back to the application context when no activity is on top. needLogin is a
 * separate check that callers can run first: for a forgot-PIN link from the user who is already
 * logged in, it starts the RN forgot-PIN flow itself and reports that no login is needed.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.scene.SceneCondition;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.greenrobot.eventbus.EventBus;

public class ShopeeSceneLinkHelper {

    private static final String TAG = "ShopeeSceneLinkHelper";
    private static final String FORGOT_PWD = "forgot_pwd";
    private static final String ME_PAGE = "me_page";
    private static final String FACIAL = "facial";
    public static final String FORGOT_PIN = "forgot_pin";
    public static final String FORGOT_PIN_WITH_UID = "forget_pin_with_uid";
    public static final String LOGIN_TYPE = "login-type";
    public static final String NORMAL = "normal";
    public static final String QUICK = "quick";

    public static void handleSceneLink(Bundle bundle) {
        if (bundle == null) {
            SLog.verbose(TAG, "bundle is null");
            return;
        }

        SLog.verbose(TAG, "handleSceneLink:" + bundle);
        // A missing flow becomes an empty string and, like any unknown value, matches no case, so
        // nothing happens.
        String flow = bundle.getString("flow", "");
        switch (flow) {
            case FORGOT_PWD:
                forgotPwd();
                break;
            case ME_PAGE:
                mePage();
                break;
            case FACIAL:
                facial();
                break;
            case FORGOT_PIN:
                forgotPin(bundle);
                break;
            default:
                break;
        }
    }

    private static void forgotPwd() {
        Bundle bundle = new Bundle();
        SceneCondition sceneCondition = ServiceRegistry.getInstance().get(SceneCondition.class);
        // A registered, satisfied SceneCondition picks the pre-login variant of the
        // forgot-password scene; otherwise the plain scene is used.
        if (sceneCondition != null && sceneCondition.isSatisfied()) {
            bundle.putString("scene", "FORGOT_PASSWORD_PRE_LOGIN");
        } else {
            bundle.putString("scene", "FORGOT_PASSWORD");
        }
        // getCurrentActivity is null when no activity is on top, so the application context is
        // used to navigate instead.
        Context activity = AppManager.getInstance().getCurrentActivity() == null ?
                AppProxy.getInstance().getContext()
                : AppManager.getInstance().getCurrentActivity();
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/entermobilenumber", bundle);
    }

    private static void mePage() {
        Context activity = AppManager.getInstance().getCurrentActivity() == null ?
                AppProxy.getInstance().getContext()
                : AppManager.getInstance().getCurrentActivity();
        Bundle bundle = new Bundle();
        // The ME-PROFILE page is opened with login and RN interceptors attached, so those checks
        // run before the page shows.
        bundle.putStringArray("key_interceptor", new String[]{"interceptor_login",
                "interceptor_rn"});
        String path = ReactSDKEnvironment.get().getReactInterface().getWholePagePath("ME-PROFILE");
        AdapterCore.getRouterAdapterHandler().navigate(activity, path, bundle);
    }

    private static void facial() {
        // When logged in, the facial request is stored in ShopeeBundleData, session dialog tips
        // are turned off, the login state is set to false, and a typed event is posted. The RN
        // jump then reads the stored bundle. When not logged in, the native facial page opens
        // directly.
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "sdk");
            bundle.putString("sub_type", "shopee");
            bundle.putString("flow", FACIAL);
            ShopeeBundleData.setShopeeData(bundle);
            AppProxy.getInstance().putBoolean("sessionDialogTips", false);
            AdapterCore.getEventHandler().setLoginState(false);
            EventBus.getDefault().post(new TypedEvent<>(5));
        } else {
            Context activity = AppManager.getInstance().getCurrentActivity() == null ?
                    AppProxy.getInstance().getContext()
                    : AppManager.getInstance().getCurrentActivity();
            AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/facialpage");
        }
    }

    private static void forgotPin() {
        // Logged in with an opened account: the SeabankActivityImpl start hook runs with no
        // bundle. Logged in without an opened account: nothing happens. Not logged in: the resume
        // hook gets a bundle flagged with the forgot_pin flow. Each hook runs only if the service
        // is registered.
        if (isLogin()){
            if (isOpenAccount()){
                Context context=AppManager.getInstance().getCurrentActivity() == null ?
                        AppProxy.getInstance().getContext()
                        : AppManager.getInstance().getCurrentActivity();
                if (ServiceRegistry.getInstance().get(SeabankActivityImpl.class) != null) {
                    ServiceRegistry.getInstance().get(SeabankActivityImpl.class).onStart(context,null);
                }
            }
        }else{
            Bundle bundle=new Bundle();
            bundle.putString("flow",FORGOT_PIN);
            Context context=AppManager.getInstance().getCurrentActivity() == null ?
                    AppProxy.getInstance().getContext()
                    : AppManager.getInstance().getCurrentActivity();
            if (ServiceRegistry.getInstance().get(SeabankActivityImpl.class) != null) {
                ServiceRegistry.getInstance().get(SeabankActivityImpl.class).onResume(context,bundle);
            }
        }
    }

    private static void forgotPin(Bundle bundle) {
        String newUid = bundle.getString("uid", "");
        // Without a uid the link falls back to the uid-less forgot-PIN handling.
        if(TextUtils.isEmpty(newUid)) {
            forgotPin();
            SLog.verbose(TAG, "uid is null");
            return;
        }

        boolean isLogin = isLogin();
        boolean isEqualUid = newUid.equals(ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
        boolean hasPhoneNo = !TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getPhoneNo());

        Bundle navigateBundle = new Bundle();
        navigateBundle.putString("flow", FORGOT_PIN_WITH_UID);

        // The branches cover every combination of login state, uid match and stored phone. The
        // logged-in, same-uid case starts forgot PIN in RN and returns without navigating. A
        // different logged-in user is logged out and RN is told before normal login. With no
        // session, quick login is chosen only when a phone is stored and the uid matches.
        if (isLogin && isEqualUid) {
            JSModule.callFunction("AuthModule", "startForgotPin", "");
            return;
        } else if (isLogin && !isEqualUid) {
            // sdk logout
            ServiceRegistry.getInstance().get(IUserManager.class).logout();
            // The cached card number is cleared together with the logout, so the next user does
            // not inherit it.
            CardNumber.setCardNum("");
            SendReactEvent.sendLogoutSuccessToRN();
            navigateBundle.putString("login-flow", "sdk-logout");
            navigateBundle.putString(LOGIN_TYPE, NORMAL);
        } else if (!isLogin && !hasPhoneNo) {
            // need login
            navigateBundle.putString(LOGIN_TYPE, NORMAL);
        } else if (!isLogin && hasPhoneNo && !isEqualUid) {
            navigateBundle.putString(LOGIN_TYPE, NORMAL);
        } else if (!isLogin && hasPhoneNo && isEqualUid) {
            navigateBundle.putString(LOGIN_TYPE, QUICK);
        }

        Context activity = AppManager.getInstance().getCurrentActivity() == null ?
                AppProxy.getInstance().getContext()
                : AppManager.getInstance().getCurrentActivity();
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/login", navigateBundle);
    }

    /**
     * Logged in means only that the user manager holds a non-empty token.
     */
    private static boolean isLogin() {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        return !TextUtils.isEmpty(userManager.getToken());
    }

    private static boolean isOpenAccount() {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        return userManager.isOpendedAccount();
    }

    /**
     * Returns true for a null bundle and for every flow except a forgot-PIN link whose uid matches
     * the logged-in user. For that case it also calls startForgotPin in RN as a side effect before
     * returning false.
     */
    public static boolean needLogin(Bundle bundle) {
        if (bundle == null) {
            return true;
        }
        String flow = bundle.getString("flow", "");
        if (FORGOT_PIN.equals(flow)) {
            String newUid = bundle.getString("uid", "");
            boolean isLogin = isLogin();
            // A missing uid becomes an empty string, which counts as a match only if the stored
            // user id is also an empty string.
            boolean isEqualUid = newUid.equals(ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
            if (isLogin && isEqualUid) {
                JSModule.callFunction("AuthModule", "startForgotPin", "");
                return false;
            }
        }
        return true;
    }
}
