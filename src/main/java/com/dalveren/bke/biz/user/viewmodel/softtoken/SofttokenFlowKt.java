/*
 * Static entry points that take a SofttokenService as their first argument. Only proceedToNextStep
 * calls the service, passing the activity, verify response and login data to proceedNextStep.
 * shouldInterceptLogin always returns false. applyBioParams, onVerifyFailed and applyCommonParams
 * have empty bodies, so they leave the service and the passed builders unchanged. None of these
 * methods reads the login data or the response itself.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.BiometricParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

public final class SofttokenFlowKt {

    public static boolean shouldInterceptLogin(SofttokenService softtokenService, Activity activity,
                                        VerifyResp baseInfoResp, LoginBaseModel data) {
        return false;
    }

    public static void applyBioParams(SofttokenService softtokenService, BiometricParam biometricParam) {
    }

    public static void onVerifyFailed(SofttokenService softtokenService, Activity activity,
                               VerifyResp baseInfoResp, LoginBaseModel data) {
    }

    public static void applyCommonParams(SofttokenService softtokenService, BaseParamBuilder baseParamBuilder,
                                  LoginBaseModel data) {
    }

    public static void proceedToNextStep(SofttokenService softtokenService, Activity activity,
                                  VerifyResp baseInfoResp, LoginBaseModel data, boolean autoFinish) {
        // proceedNextStep takes no finish flag, so autoFinish has no effect on this call.
        softtokenService.proceedNextStep(activity, baseInfoResp, data);
    }
}
