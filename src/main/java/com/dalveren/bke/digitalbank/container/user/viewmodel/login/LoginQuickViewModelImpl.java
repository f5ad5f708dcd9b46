/*
 * Supplies the quick-login screen's behaviour for a LoginQuickViewModel: the greeting text, the
 * masked phone line, and whether a remembered phone that differs from the signed-in user's is used
 * instead. isPhoneLegit is the step that may fill savedPhone and useSavedPhone on the view model.
 * getPhoneText and getErrorMessage read those fields, so their output changes once it has run.
 * User details come from the LoginData singleton. Error handling, hints, flow checks and lifecycle
 * events are passed to shared helpers, with this object as the caller.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickActions;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickHelperKt;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.digitalbank.container.user.util.ContactUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.util.HashMap;

import org.apache.commons.lang3.text.WordUtils;

public class LoginQuickViewModelImpl implements LoginQuickActions {

    public static final String TAG = "LoginQuickViewModelImpl";

    /**
     * A null or empty name is returned unchanged, so WordUtils.capitalizeFully only receives trimmed, non-empty text.
     */
    private String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return WordUtils.capitalizeFully(name.trim());
    }

    /**
     * Matches against the stored plain number when there is one. Only when that is empty does it
     * hash the input with DeviceUtils.md5 and compare the result with the stored phone hash. An
     * empty input is never a match.
     */
    private static boolean isCurrentUserPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        String phoneNO = LoginData.getInstance().getUserManager().getPhoneNo();
        if (!TextUtils.isEmpty(phoneNO)) {
            return TextUtils.equals(phoneNumber, phoneNO);
        }
        // No plain number stored, compare against the stored phone hash instead.
        String phoneHash = LoginData.getInstance().getUserManager().getUserInfo().getPhoneHash();
        return TextUtils.equals(DeviceUtils.md5(phoneNumber), phoneHash);
    }

    @Override
    public String getPhoneText(LoginQuickViewModel loginQuickViewModel) {
        // Priority order: a saved phone gives empty text, then the first name, then the masked
        // user name. Each name is passed through formatName, so a first name of "  aNNA marie "
        // becomes "Anna Marie". When nothing is set, it logs and returns empty.
        String maskPhoneNo;
        if (!TextUtils.isEmpty(loginQuickViewModel.savedPhone)) {
            maskPhoneNo = "";
        } else if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserInfo().getFirstName())) {
            maskPhoneNo = formatName(LoginData.getInstance().getUserManager().getUserInfo().getFirstName());
        } else if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserInfo().getMaskUserName())) {
            maskPhoneNo = formatName(LoginData.getInstance().getUserManager().getUserInfo().getMaskUserName());
        } else {
            AdapterCore.getLogHandler().info(TAG, "the user name is empty");
            maskPhoneNo = "";
        }
        return maskPhoneNo;
    }

    @Override
    public boolean isPhoneLegit(LoginQuickViewModel loginQuickViewModel) {
        String tmpPhone = LoginData.getInstance().getTmpPhone();
        // A remembered temporary phone that differs from the current user's is copied to the view
        // model and flagged for use. The method still returns true in every case, so it never
        // blocks login by itself.
        if (!TextUtils.isEmpty(tmpPhone) && !isCurrentUserPhone(tmpPhone)) {
            loginQuickViewModel.savedPhone = tmpPhone;
            loginQuickViewModel.useSavedPhone = true;
        }
        return true;
    }

    @Override
    public boolean validateInput(LoginQuickViewModel loginQuickViewModel, String errorCode, String errorMsg) {
        // These two codes only show errorMsg through the input error event and count as handled.
        // Any other code goes to the shared helper, whose result is returned as is.
        if ("4100007".equals(errorCode) || "4065018".equals(errorCode)) {
            loginQuickViewModel.inputEvents.errorEvent.setValue(errorMsg);
            return true;
        }
        return LoginQuickHelperKt.isLoginErrorHandled(this, loginQuickViewModel, errorCode, errorMsg);
    }

    @Override
    public boolean isLoginEnabled(@NonNull LoginQuickViewModel loginQuickViewModel, boolean phoneLegit, boolean pwdLegit) {
        // Login is enabled from the password check alone. phoneLegit is not read, and the return
        // value is always true.
        loginQuickViewModel.setLoginEnabled(pwdLegit);
        return true;
    }

    @Override
    public void applyLoginType(LoginType loginType) {
        // PIN maps login_page to pin_only and QUICK to pw_only; other types add no login_page
        // entry here. biometrics_type is always set to fingerprint before the auto-popup event is
        // posted.
        HashMap<String, String> userParams = UserInfoUtil.userParams();
        if (LoginType.PIN == loginType) {
            userParams.put("login_page", "pin_only");
        } else if (LoginType.QUICK == loginType) {
            userParams.put("login_page", "pw_only");
        }
        userParams.put("biometrics_type", "fingerprint");
        ShopeeTrackingSDK.postCustom("", "", "", "action_biometric_auto_popup", userParams);
    }

    @Override
    public String getErrorMessage(LoginQuickViewModel loginQuickViewModel) {
        String maskPhoneNo = LoginData.getInstance().getUserManager().getUserInfo().getMaskPhoneNo();
        // Whenever useSavedPhone is set, as isPhoneLegit does, the saved phone takes priority over
        // the user's masked number.
        if (loginQuickViewModel.useSavedPhone) {
            maskPhoneNo = loginQuickViewModel.savedPhone;
        }
        if (!TextUtils.isEmpty(maskPhoneNo)) {
            // Builds "+", the country code, a space and the ContactUtil.maskPhone result; a code
            // of 63 gives "+63 " followed by the masked number. With no number at all, the result
            // is empty.
            return "+" + LoginData.getInstance().getUserManager().getUserInfo().getCyCode()
                    + " " + ContactUtil.maskPhone(maskPhoneNo);
        }
        return "";
    }

    @Override
    public String source() {
        // The members from here on hold no logic of their own. Each hands this object and its
        // arguments to BaseViewModelUtils, LifecycleDispatcher or LoginQuickHelperKt and returns
        // what comes back.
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
    public boolean onFlowStart(Activity activity, ViewModel viewModelx, String taskID, String flowName, String errorCode) {
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModelx, taskID, flowName, errorCode);

    }

    @Override
    public String getPwdText(LoginQuickViewModel loginQuickViewModel) {
        return LoginQuickHelperKt.getPasswordHint(this, loginQuickViewModel);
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
    public String getLoginHint(LoginQuickViewModel loginQuickViewModel) {
        // The phone hint comes from the same shared helper that supplies the password hint in
        // getPwdText.
        return LoginQuickHelperKt.getPhoneHint(this, loginQuickViewModel);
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
    public String buildFlowKey(String taskID, String flowName, String errorCode) {
        return BaseViewModelUtils.buildFlowKey(this, taskID, flowName, errorCode);
    }

    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowActive(this, viewModel, loginBaseModel);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, loginBaseModel);
    }
}
