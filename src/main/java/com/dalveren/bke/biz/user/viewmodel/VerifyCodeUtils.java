/*
 * Static verification code helpers over VerifyCodeContract: the result and error handlers notify
 * the contract and then return false, the two builder helpers delegate to contract factories, and
 * the rest return false or do nothing.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

public final class VerifyCodeUtils {

    public static boolean isVerifyCodeValid(VerifyCodeContract contract, LoginBaseModel data) {
        return false;
    }

    public static boolean onVerifyCodeResult(
            VerifyCodeContract contract,
            Activity activity,
            VerifyCodeViewModel viewModel,
            VerifyResp resp,
            LoginBaseModel data
    ) {
        // Calls the contract's reset for every response, whatever resp holds, then reports false.
        contract.onVerifyCodeReset(data);
        return false;
    }

    public static boolean onVerifyCodeError(
            VerifyCodeContract contract,
            Activity activity,
            VerifyCodeViewModel viewModel,
            LoginBaseModel data,
            String code,
            String msg
    ) {
        // Passes code and msg unchanged to the contract's message callback before returning false.
        contract.onVerifyCodeMessage(data, code, msg);
        return false;
    }

    public static void onVerifyCodeSuccess(VerifyCodeContract contract, LoginBaseModel data) {
    }

    public static void onVerifyCodeFailure(VerifyCodeContract contract, LoginBaseModel data, String code, String msg) {
    }

    public static BaseParamBuilder resolveVerifyCodeRequest(
            VerifyCodeContract contract,
            BaseParamBuilder build,
            LoginBaseModel data
    ) {
        // The build argument is not used; the result comes straight from createVerifyCodeRequest,
        // so settings on the passed builder are not carried over.
        return contract.createVerifyCodeRequest(data);
    }

    public static BaseParamBuilder buildVerifyCodeRequest(
            VerifyCodeContract contract,
            BaseParamBuilder build,
            LoginBaseModel data
    ) {
        // Follows the same pattern: the returned builder is the one from
        // buildVerifyCodeRequestBody, not build.
        return contract.buildVerifyCodeRequestBody(data);
    }

    public static void onVerifyCodeStart(VerifyCodeContract contract, LoginBaseModel data) {
    }

    public static void onVerifyCodeRetry(VerifyCodeContract contract, LoginBaseModel data) {
    }
}
