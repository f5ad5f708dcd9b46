/*
 * Returns the pre-login forgot-password or forgot-PIN endpoint from getDobRequestParam, picked by
 * the scene in the login model.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.viewmodel.DobApi;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

public class ForgotPasswordPathProvider implements DobApi {


    @Override
    public String getDobRequestParam(LoginBaseModel baseModel) {
        String url = "";
        // Any other scene returns the initial empty value, and a null scene throws
        // NullPointerException because Java cannot switch on a null String.
        switch (baseModel.getScene()) {
            case "FORGOT_PASSWORD_PRE_LOGIN":
                url = UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
            break;
            case "FORGOT_SECURE_PIN_PRE_LOGIN":
                url =  UrlBuilder.build("/uapi/v2/forget/pre/login/pin");
                break;
            default:

        }
        return url;
    }
}
