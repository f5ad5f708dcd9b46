package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.util.HashMap;

public final class PasswordUtils {

    public static boolean isPasswordEnabled(PasswordContract contract) {
        return true;
    }

    public static boolean isPasswordBusy(PasswordContract contract) {
        return false;
    }

    /**
     * Returns null, so any caller must cope with a missing map.
     */
    public static HashMap buildPasswordParams(PasswordContract contract, LoginBaseModel model) {
        return null;
    }

    public static void onPasswordResult(PasswordContract contract, VerifyResp baseInfo, LoginBaseModel model) {}

    /**
     * Only activity and msg reach the contract; the model is not forwarded.
     */
    public static void forwardPasswordMessage(
            PasswordContract contract,
            Activity activity,
            LoginBaseModel model,
            String msg
    ) {
        contract.showPasswordMessage(activity, msg);
    }

    /**
     * Maps the model's scene to a path passed through UrlBuilder.build, and an unknown scene
     * gives "". getScene() must not be null, since switching on a null string throws
     * NullPointerException. The pre-login path is written inline here rather than as a
     * PasswordContract constant.
     */
    public static String getPasswordUrl(PasswordContract contract, LoginBaseModel model) {
        switch (model.getScene()) {
            case "FORGOT_PASSWORD_PRE_LOGIN": {
                return UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
            }
            case "FORGOT_PASSWORD_POST_LOGIN": {
                return UrlBuilder.build(PasswordContract.FORGOT_POST_LOGIN_PASSWORD_URL);
            }
            case "UPDATE_LOGIN_PASSWORD": {
                return UrlBuilder.build(PasswordContract.UPDATE_PASSWORD_URL);
            }
            case "ONE_TIME_PASSWORD": {
                return UrlBuilder.build(PasswordContract.ONE_TIME_PASSWORD_URL);
            }
            case "FORGOT_PASSWORD": {
                return UrlBuilder.build(PasswordContract.FORGOT_PASSWORD_URL);
            }
            default: {
                return "";
            }
        }
    }
}
