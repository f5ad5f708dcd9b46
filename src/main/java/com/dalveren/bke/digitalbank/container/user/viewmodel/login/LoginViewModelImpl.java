/*
 * Supplies the standard login screen's callbacks: routing one error code into an error flow,
 * building request parameters, and setting the login type from the launch Bundle when state is
 * restored. restoreState runs three scene handlers in a fixed order. The first writes the login
 * type into the LoginData singleton; the other two write it into the given LoginViewModel, so a
 * forgot_pin flow decides the view model's type after any account-linkage choice. The ILogin
 * service is looked up once at construction and may be absent, which only affects the one-time PIN
 * path. Tracking, flow checks and lifecycle events go to shared helpers with this object as the
 * caller.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.login.LoginTrackingKt;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewCallback;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.digitalbank.container.user.util.ContactUtil;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import java.util.HashMap;

public class LoginViewModelImpl implements LoginViewCallback {
    private ILogin loginService;
    private static final String TAG = "LoginViewModelImpl";

    public LoginViewModelImpl() {
        // Resolved once here. It may be null, and handleOneTimeScene checks for that before using
        // it.
        loginService = ServiceRegistry.getInstance().get(ILogin.class);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String from, String errorCode, String errorMsg) {
        // For this code, the error code, message and source go into a Bundle for ErrorFlowHelper,
        // and the result counts as handled. The activity must then be a BaseActivity, or the cast
        // throws ClassCastException. Other codes go to the tracking helper.
        if ("4065018".equals(errorCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("error_code", errorCode);
            bundle.putString("error_msg", errorMsg);
            bundle.putString("error_flow_name", from);
            ErrorFlowHelper.onErrorFlow((BaseActivity) activity, bundle);
            return true;
        }

        return LoginTrackingKt.interceptLoginResult(this, activity, viewModel, from, errorCode, errorMsg);
    }

    @Override
    public void hideLoading() {
        // Only resets login tracking through the helper; nothing else is touched here.
        LoginTrackingKt.resetTracking(this);
    }

    @Override
    public String getSceneName(LoginBaseModel loginBaseModel) {
        // The model is not read; the scene name is always the login URL.
        return UserApiUrls.getInstance().loginUrl();
    }

    @Override
    public void showToast(String event) {
        // The event text is logged to APM rather than displayed.
        ApmManager.getInstance().logEvent(event);
    }

    @Override
    public UserAuthReqBuilder buildBaseParam(UserAuthReqBuilder paramBuilder, LoginBaseModel baseModel) {
        return LoginTrackingKt.buildLoginParam(this, paramBuilder, baseModel);
    }

    @Override
    public HashMap<String, String> getExtraParams(LoginBaseModel baseModel) {
        // No extra parameters are supplied, so callers receive null.
        return null;
    }

    @Override
    public String source() {
        // Like the members that follow, this hands this object and its arguments to a shared
        // helper and returns what comes back.
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchCreate(this, context, bundle);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public boolean isFlowRequired(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowComplete(this, loginBaseModel);
    }

    @Override
    public String buildFlowKey(String errorCode, String errorMsg, String from) {
        // The three strings are forwarded in the order they arrive.
        return BaseViewModelUtils.buildFlowKey(this, errorCode, errorMsg, from);
    }

    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowActive(this, viewModel, loginBaseModel);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, loginBaseModel);
    }

    @Override
    public void restoreState(LoginViewModel loginViewModel, Bundle bundle) {
        // Order matters here. handleSceneLink runs last, so for a forgot_pin flow its type
        // replaces any type handleAccountLinkage set on the same view model.
        handleOneTimeScene(bundle);
        handleAccountLinkage(loginViewModel, bundle);
        handleSceneLink(loginViewModel, bundle);
    }

    /**
     * One Time Password and One Time Pin.
     *
     * @param bundle {@link Bundle}
     */
    private void handleOneTimeScene(Bundle bundle) {
        // A missing scene defaults to empty and matches neither case. ONE_TIME_PASSWORD switches
        // LoginData to QUICK only when a user id is stored.
        String scene = bundle.getString("scene", "");
        if ("ONE_TIME_PASSWORD".equals(scene)) {
            if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId())) {
                AdapterCore.getLogHandler().debug(TAG, "It is need create quick fragment by one time password.");
                LoginData.getInstance().setLoginType(LoginType.QUICK);
            }
        } else if ("ONE_TIME_PIN".equals(scene)) {
            // PIN is chosen only when the user's login types contain "PIN" and the service is
            // present and reports PIN login as open. Otherwise the type is left unchanged.
            if (LoginData.getInstance().getUserManager().getUserInfo().getLoginTypes().contains("PIN")
                    && loginService != null && loginService.isOpenPinLogin()) {
                AdapterCore.getLogHandler().debug(TAG, "It is need create pin fragment by one time pin.");
                LoginData.getInstance().setLoginType(LoginType.PIN);
            }
        }
    }

    /**
     * Enter {@link LoginType} by AccountLinkage.
     *
     * @param bundle {@link Bundle}
     */
    private void handleAccountLinkage(LoginViewModel loginViewModel, Bundle bundle) {
        // There is no default here, but the constant-first equals means a null scene simply does
        // not match.
        String scene = bundle.getString("scene");
        if ("SHOPEE_ACCOUNT_LINKAGE".equals(scene)) {
            String phone = bundle.getString("phone", "");
            String uid = bundle.getString("uid", "");
            // Only the phone's length is logged, not the number itself.
            AdapterCore.getLogHandler().debug(TAG, "accountLinkage login:" + phone.length());
            // A phone switches the type to QUICK and replaces the stored user info with a new User
            // holding the stripped phone and the uid, which is empty if absent. With no phone, the
            // type becomes NORMAL and the user info stays as it is.
            if (!TextUtils.isEmpty(phone)) {
                loginViewModel.setLoginType(LoginType.QUICK);
                User userInfo = new User();
                userInfo.phoneNo = ContactUtil.stripPhonePrefix(phone);
                userInfo.userId = uid;
                LoginData.getInstance().getUserManager().setUserInfo(userInfo);
            } else {
                loginViewModel.setLoginType(LoginType.NORMAL);
            }
        }
    }

    /**
     * Enter {@link LoginType} by scene link with the forgot pin flow.
     *
     * @param bundle {@link Bundle}
     */
    private void handleSceneLink(LoginViewModel loginViewModel, Bundle bundle) {
        String flow = bundle.getString("flow", "");
        // Only the forgot_pin flow acts: it sets QUICK when a user id is stored and NORMAL
        // otherwise. Any other flow, or none, leaves the type alone.
        if (!TextUtils.isEmpty(flow) && "forgot_pin".equals(flow)) {
            SLog.verbose(TAG, "acmeSceneLink login:" + flow);
            if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId())) {
                loginViewModel.setLoginType(LoginType.QUICK);
            } else {
                loginViewModel.setLoginType(LoginType.NORMAL);
            }
        }
    }
}
