/*
 * Holds static helpers for the login and registration flows that take an ICommonInterface and a
 * LoginBaseModel. Scene checks compare the model's scene string against fixed values, and the
 * nextStep variants pass through to the interface's overloads with an empty string as the last
 * argument. The path getters return service paths built by UrlBuilder from fixed relative paths.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

public final class CommonInterfaceHelper {

    public static boolean isLoginScene(ICommonInterface sbiFun, LoginBaseModel model) {
        // The constant comes first, so a null scene gives false instead of throwing; only an exact
        // match on LOGIN counts.
        return "LOGIN".equals(model.getScene());
    }

    public static boolean isRegistrationScene(
            ICommonInterface sbiFun, LoginBaseModel model) {
        // Any of the three registration scene strings counts, so a model whose scene is
        // SHOPEE_LINKAGE_REGISTRATION is also treated as registration.
        return "REGISTRATION".equals(model.getScene())
                || "SHOPEE_LINKAGE_REGISTRATION".equals(model.getScene())
                || "SHOPEEPAY_SEABANK_REGISTRATION".equals(model.getScene());
    }

    public static void nextStep(ICommonInterface sbiFun,
            Activity activity,
            LoginBaseModel model,
            VerifyResp resp) {
        // Delegates to the four-argument nextStep, padding the last argument with an empty string.
        sbiFun.nextStep(activity, model, resp, "");
    }

    public static void nextStepWithSuffix(ICommonInterface sbiFun,
            Activity activity,
            LoginBaseModel model,
            VerifyResp resp,
            String requestKey) {
        sbiFun.nextStep(activity, model, resp, requestKey, "");
    }

    public static void nextStepWithRequestKey(ICommonInterface sbiFun,
            Activity activity,
            LoginBaseModel model,
            VerifyResp resp,
            String requestKey,
            String requestKeySuffix) {
        // Same padding pattern as the shorter variants: the caller's key and suffix are forwarded
        // and the extra trailing argument is always empty.
        sbiFun.nextStep(activity, model, resp, requestKey, requestKeySuffix, "");
    }

    public static String getVerifyDevicePath(ICommonInterface sbiFun) {
        return UrlBuilder.build("/v2/biometrics/verify-device");
    }

    public static String getBiometricsOpenPath(ICommonInterface sbiFun) {
        return UrlBuilder.build("/uapi/v2/biometrics/open");
    }

    public static String getUserBriefPath(ICommonInterface sbiFun) {
        return UrlBuilder.build("/uapi/v2/user/brief");
    }

    public static String getContractTemplatePath(ICommonInterface sbiFun) {
        return UrlBuilder.build("/uapi/v2/contract/template/content");
    }

}
