/*
 * Implements the password step of the user flow, with no fields of its own. Most methods pass this
 * object to PasswordUtils, BaseViewModelUtils or LifecycleDispatcher, so those helpers get both
 * the request data and this contract. The methods with their own logic cover a few steps. On
 * success, the code reports a login, posts a ResultEvent and logs a registration analytics event.
 * On a response, it either shows a one-time dialog or shows a success toast and closes the screen.
 * It also supplies the register URL and the list of scenes that skip the extra flow.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.event.ResultEvent;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.PasswordContract;
import com.dalveren.bke.biz.user.viewmodel.PasswordUtils;
import com.dalveren.bke.digitalbank.container.user.helper.LoginHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.digitalbank.push.PushKitToken;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import ph.seabank.seabank.R;

public class PasswordViewModelImpl implements PasswordContract {

    @Override
    public void onPasswordSuccess(VerifyResp verifyResp, LoginBaseModel loginBaseModel) {
        // The push token step always gets the fixed "LOGIN" tag, whatever scene the model carries.
        PushKitToken.onLoginSuccess("LOGIN");
    }

    @Override
    public void showPasswordMessage(Activity activity, String message) {
        // The message goes to LoginHelper with the flag set to true, and only then is a
        // ResultEvent posted on the default EventBus for any subscribers.
        LoginHelper.getInstance().loginSuccess(message, true);
        EventBus.getDefault().post(new ResultEvent());
        // The map stays empty if no IUserManager is registered, so the analytics event is still
        // logged, just without a "uid" entry.
        Map<String, Object> eventValues = new HashMap<>();
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            eventValues.put("uid", userManager.getUserId());
        }
        // The application context from AppProxy is passed here rather than the activity argument.
        AppsFlyerLib.getInstance().logEvent(AppProxy.getInstance().getContext(), "af_complete_registration", eventValues);
    }

    @Override
    public boolean isPasswordSubmitting() {
        // The answer comes from PasswordUtils.isPasswordEnabled, which receives this contract.
        return PasswordUtils.isPasswordEnabled(this);
    }

    @Override
    public String getPasswordScene(LoginBaseModel loginBaseModel) {
        // The scene string is whatever PasswordUtils.getPasswordUrl returns for this contract and
        // model.
        return PasswordUtils.getPasswordUrl(this, loginBaseModel);
    }

    @Override
    public String getPasswordUrl(LoginBaseModel loginBaseModel) {
        // The result does not depend on the model: every scene gets the register URL from
        // UserApiUrls.
        return UserApiUrls.getInstance().registerUrl();
    }

    @Override
    public boolean isPasswordValid() {
        return true;
    }

    @Override
    public void onPasswordResponse(Activity activity, VerifyResp verifyResp, LoginBaseModel loginBaseModel) {
        // The comparison is exact and case-sensitive, so a value like "one_time_password" takes
        // the toast-and-finish branch below.
        if (loginBaseModel.getScene().equals("ONE_TIME_PASSWORD")) {
            // ONE_TIME_PASSWORD keeps the activity open and shows the one-time dialog, but only
            // when the activity is a SetPwdActivity; otherwise nothing happens.
            if (activity instanceof SetPwdActivity) {
                OneTimeHelper.get().showOneTimeDialog((SetPwdActivity) activity, OneTimeType.ONETIMEPASSWORD);
            }
        } else {
            // The toast text is read from the activity's resources before finish() is called, so
            // the message is shown while the screen closes.
            ToastUtils.showToastData(new ToastData(activity.getResources().getString(R.string.bke_toast_reset_password_success), "success"));
            activity.finish();
        }
    }

    @Override
    public HashMap buildPasswordHeaders(LoginBaseModel loginBaseModel) {
        // The header map is built by PasswordUtils.buildPasswordParams from this contract and the
        // model.
        return PasswordUtils.buildPasswordParams(this, loginBaseModel);
    }

    @Override
    public boolean isFlowRequired(LoginBaseModel loginBaseModel) {
        // The extra flow is required unless the scene is one of the seven listed. For example,
        // "UPDATE_LOGIN_PASSWORD" gives true and "REGISTRATION" gives false. Because the constants
        // sit on the left of equals, a null scene also gives true.
        return !"LOGIN".equals(loginBaseModel.getScene())
                && !"FORGOT_PASSWORD_PRE_LOGIN".equals(loginBaseModel.getScene())
                && !"REGISTRATION".equals(loginBaseModel.getScene())
                && !"SHOPEE_LINKAGE_REGISTRATION".equals(loginBaseModel.getScene())
                && !"SHOPEEPAY_SEABANK_REGISTRATION".equals(loginBaseModel.getScene())
                && !"ONE_TIME_PASSWORD".equals(loginBaseModel.getScene())
                && !"ONE_TIME_PIN".equals(loginBaseModel.getScene());
    }

    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel loginBaseModel) {
        // The flow checks below all hand this contract to BaseViewModelUtils and return its answer
        // unchanged.
        return BaseViewModelUtils.isFlowActive(this, viewModel, loginBaseModel);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String requestKey, String code, String scene) {
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModel, requestKey, code, scene);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, loginBaseModel);
    }

    @Override
    public void submitPassword(Activity activity, LoginBaseModel loginBaseModel, String password) {
        // Submission is forwarded to PasswordUtils together with this contract, the activity, the
        // model and the raw password.
        PasswordUtils.forwardPasswordMessage(this, activity, loginBaseModel, password);
    }

    @Override
    public String source() {
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public boolean shouldIntercept(ViewModel earliestActivityModel) {
        return LifecycleDispatcher.dispatchIntercept(this, earliestActivityModel);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    @Override
    public String buildFlowKey(String requestKey, String code, String scene) {
        return BaseViewModelUtils.buildFlowKey(this, requestKey, code, scene);
    }

    @Override
    public void onCreate(Context activity, Bundle savedInstanceState) {
        // Each lifecycle callback is forwarded to the matching LifecycleDispatcher method with
        // this contract as the subject.
        LifecycleDispatcher.dispatchCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onStart(Context activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchStart(this, activity, savedInstanceState);
    }

    @Override
    public void onResume(Context activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchResume(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }
}
