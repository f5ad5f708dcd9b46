/*
 * Implements ErrorFlowHelper's error-flow hook for three error code types, each ending in an offer
 * to reset a credential. onErrorFlow switches on the type: "RA" always shows the pre-login
 * password reset dialog, "RWA" picks the pre- or post-login password reset by login state, and
 * "RIA" offers a PIN reset when logged in or a call-service alert otherwise. Each dialog is built
 * by ErrorFlowHelper.showErrorDialog with the code, message and caller's callback, and only the
 * positive action differs.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.rn.helper.CommonBizHelper;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import ph.seabank.seabank.R;

public class ErrorFlowHandler implements ErrorFlowHelper.IErrorFlowInterface {
    private static final String TAG = "ErrorFlowImpl";

    @Override
    public void onErrorFlow(@NonNull BaseActivity activity, String errorCode, String errorMsg, String errorCodeType, ErrorFlowHelper.ErrorFlowCallBack errorFlowCallBack) {
        // A String switch throws NullPointerException on a null errorCodeType; any other unlisted
        // type is only logged.
        switch (errorCodeType) {
            case "RA":
                showPreLoginResetPasswordDialog(activity, errorCode, errorMsg, errorFlowCallBack);
                break;
            case "RWA":
                handleErrorTokenDiffPassword(activity, errorCode, errorMsg, errorFlowCallBack);
                break;
            case "RIA":
                handleErrorTokenDiffPin(activity, errorCode, errorMsg, errorFlowCallBack);
                break;
            default:
                AdapterCore.getLogHandler().e(TAG, "Unhandled errorCodeType: " + errorCodeType);
                break;
        }
    }

    private static void handleErrorTokenDiffPin(BaseActivity activity, String errorCode, String errorMsg,
                                                ErrorFlowHelper.ErrorFlowCallBack callBack) {
        boolean isLogin = ServiceRegistry.getInstance().get(IUserManager.class).isLogin();
        AdapterCore.getLogHandler().i(TAG, "--onErrorTokenDiffResetPinAlert-- " + isLogin);
        // Logged-out users get ErrorFlowHelper's call-service alert instead of a PIN reset.
        if (!isLogin) {
            ErrorFlowHelper.onErrorToCallServiceAlert(activity, errorCode, errorMsg, callBack);
        } else {
            showResetPinDialog(activity, errorCode, errorMsg, callBack);
        }
    }

    private static void handleErrorTokenDiffPassword(BaseActivity activity, String errorCode, String errorMsg,
                                                     ErrorFlowHelper.ErrorFlowCallBack callBack) {
        boolean isLogin = ServiceRegistry.getInstance().get(IUserManager.class).isLogin();
        AdapterCore.getLogHandler().i(TAG, "--onErrorTokenDiffResetPwdAlert-- " + isLogin);
        // The same token-mismatch error leads to different reset routes depending on whether a
        // session exists.
        if (!isLogin) {
            showPreLoginResetPasswordDialog(activity, errorCode, errorMsg, callBack);
        } else {
            showPostLoginResetPasswordDialog(activity, errorCode, errorMsg, callBack);
        }
    }

    private static void showPostLoginResetPasswordDialog(BaseActivity activity, String errorCode, String errorMsg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // The post-login reset is started with the "app" source value.
        ErrorFlowHelper.showErrorDialog(activity, errorCode, errorMsg, R.string.bke_bt_reset_password,
                (dialog, which) -> CommonBizHelper.forgotPasswordPostLogin(activity, "app"), callBack);
    }


    private static void showPreLoginResetPasswordDialog(BaseActivity activity, String errorCode, String errorMsg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // The bundle holds only the pre-login scene; no caller values are carried into the mobile
        // number page.
        ErrorFlowHelper.showErrorDialog(activity, errorCode, errorMsg, R.string.bke_bt_reset_password, (dialog, which) -> {
            Bundle bundle = new Bundle();
            bundle.putString("scene", "FORGOT_PASSWORD_PRE_LOGIN");
            AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/entermobilenumber", bundle);
        }, callBack);
    }

    private static void showResetPinDialog(BaseActivity activity, String errorCode, String errorMsg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // The PIN reset runs in the JS AuthModule's startForgotPin, called with an empty argument.
        ErrorFlowHelper.showErrorDialog(activity, errorCode, errorMsg, R.string.bke_bt_reset_pin, (dialog, which) -> JSModule.callFunction("AuthModule", "startForgotPin", ""), callBack);
    }

    @Override
    public boolean consume() {
        return false;
    }
}
