/*
 * Declares the verification code step on top of the base contract: enablement, parameter, key,
 * header and tag lookups from the login model, reset, cancel, timeout and message callbacks,
 * request builder hooks, and result and error handlers.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

import java.util.HashMap;

public interface VerifyCodeContract extends BaseViewModelContract {

    boolean isVerifyCodeEnabled(LoginBaseModel data);

    HashMap<String, String> buildVerifyCodeParams(LoginBaseModel data);

    String getVerifyCodeKey(LoginBaseModel data);

    HashMap<String, String> buildVerifyCodeHeaders(LoginBaseModel data);

    void onVerifyCodeReset(LoginBaseModel data);

    void onVerifyCodeCancel(LoginBaseModel data);

    void onVerifyCodeTimeout(LoginBaseModel data);

    void onVerifyCodeMessage(LoginBaseModel data, String code, String msg);

    /**
     * VerifyCodeUtils.resolveVerifyCodeRequest returns the builder this creates in place of the
     * one it was given.
     */
    BaseParamBuilder createVerifyCodeRequest(LoginBaseModel data);

    String getVerifyCodeTag(LoginBaseModel data);

    BaseParamBuilder    transformVerifyCodeRequest(BaseParamBuilder build, LoginBaseModel data);

    /**
     * VerifyCodeUtils.buildVerifyCodeRequest likewise returns this builder, whereas transform and
     * adjust receive an existing builder to work from.
     */
    BaseParamBuilder buildVerifyCodeRequestBody(LoginBaseModel data);

    BaseParamBuilder adjustVerifyCodeRequest(BaseParamBuilder build, LoginBaseModel data);

    boolean handleVerifyCodeResult(Activity activity, VerifyCodeViewModel viewModel, VerifyResp verifyResp, LoginBaseModel data);

    boolean handleVerifyCodeError(Activity activity, VerifyCodeViewModel viewModel, LoginBaseModel data, String code, String msg);

}
