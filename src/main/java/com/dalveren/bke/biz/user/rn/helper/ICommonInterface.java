/*
 * Lists the services the user module needs from the host app: URLs for contracts, biometrics and
 * user info, step routing after verification, login-scene checks, and the one-time dialog. Callers
 * such as CommonBizHelper get it from ServiceRegistry. The nextStep overloads differ in the extra
 * identification and notice details they pass on.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

public interface ICommonInterface {

    String getContractUrl();

    String getBiometricsUrl();

    String getBiometricsBindUrl();

    String getCurrentUserInfoUrl();

    void nextStep(Activity activity, LoginBaseModel model, VerifyResp baseInfoResp) ;

    void nextStep(Activity activity, LoginBaseModel model, VerifyResp baseInfoResp, String contentId) ;

    void nextStep(Activity activity, LoginBaseModel model, VerifyResp baseInfoResp, String identificationMode,
                         String identificationType);

    void nextStep(Activity activity, LoginBaseModel model, VerifyResp baseInfoResp, String identificationMode,
                         String identificationType, String isShowWarningNotice);


    /**
     * Used by CommonBizHelper with the step string from VerifyResp and a Bundle of fields taken
     * from that response.
     */
    void nextStep(Activity activity, String step, Bundle params);
    boolean isRegistrationScene(LoginBaseModel model);
    boolean handleShopeeLink(Activity activity);
    boolean isPwdLoginParamWithMoreVerify(@NonNull LoginBaseModel model);
    void showOneTimeDialog(Activity activity, Bundle bundle);
}
