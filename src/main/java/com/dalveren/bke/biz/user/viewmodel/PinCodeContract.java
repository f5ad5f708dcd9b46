/*
 * Declares the PIN code step on top of the base contract: a key per event name, parameter and
 * request builders drawn from the login model, and result, failure and error handlers that each
 * report through a boolean.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

import java.util.HashMap;

public interface PinCodeContract extends BaseViewModelContract {

    String getPinCodeKey(String eventName);

    HashMap<String, String> buildPinCodeParams(LoginBaseModel data);

    UserRequestParam buildPinCodeRequest(LoginBaseModel data, String eventName);

    boolean handlePinCodeResult(Activity activity, PinCodeViewModel viewModel, VerifyResp baseInfo,
                                LoginBaseModel data);

    boolean handlePinCodeFailure(Activity activity, PinCodeViewModel viewModel, String code, String msg);

    /**
     * Differs from handlePinCodeFailure only in also receiving the login model.
     */
    boolean handlePinCodeError(Activity activity, PinCodeViewModel viewModel, LoginBaseModel data,
                               String code, String msg);

}
