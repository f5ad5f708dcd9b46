/*
 * Declares the password step on top of the base contract: state checks, submission of the entered
 * text, scene, header and URL lookups, message display, and two response callbacks.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

import java.util.HashMap;

public interface PasswordContract extends BaseViewModelContract {

    /**
     * Relative paths that PasswordUtils.getPasswordUrl passes to UrlBuilder.build.
     */
    String FORGOT_PASSWORD_URL = "/uapi/v2/forget/pwd";
    /**
     * Selected by PasswordUtils.getPasswordUrl for the FORGOT_PASSWORD_POST_LOGIN scene;
     * UPDATE_PASSWORD_URL serves UPDATE_LOGIN_PASSWORD, and ONE_TIME_PASSWORD_URL serves
     * ONE_TIME_PASSWORD.
     */
    String FORGOT_POST_LOGIN_PASSWORD_URL = "/uapi/v2/forget/post/login/pwd";
    String UPDATE_PASSWORD_URL = "/uapi/v2/update/pwd";
    String ONE_TIME_PASSWORD_URL = "/uapi/v2/one/time/pwd";

    boolean isPasswordValid();

    void submitPassword(Activity activity,LoginBaseModel data, String getText);

    boolean isPasswordSubmitting();

    String getPasswordScene(LoginBaseModel data);

    HashMap<String, String> buildPasswordHeaders(LoginBaseModel data);

    /**
     * In PasswordUtils, a scene outside the five handled cases yields "" rather than a URL.
     */
    String getPasswordUrl(LoginBaseModel data);

    void showPasswordMessage(Activity activity,String msg);

    void onPasswordResponse(Activity activity,VerifyResp baseInfo, LoginBaseModel data);

    void onPasswordSuccess(VerifyResp baseInfo, LoginBaseModel data);

}
