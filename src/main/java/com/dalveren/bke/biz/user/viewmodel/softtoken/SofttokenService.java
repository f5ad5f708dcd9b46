/*
 * Service that SofttokenViewModel looks up from ServiceRegistry to handle the soft-token login
 * steps it does not perform itself. In the shown view model the order is: interceptBaseInfo first,
 * which can stop processing of a verify response; then goToNextStep for unhandled steps and
 * getSceneType to map a scene before each verify request. After that, handleUserInfo or
 * onUserInfoError runs once the user fetch finishes, and onSoftTokenError when a seeded verify
 * fails. The remaining methods cover seed storage, encryption, validity checks, device tags and
 * biometric or common request parameters.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.BiometricParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelContract;

public interface SofttokenService extends BaseViewModelContract {

    String getSeedValue();

    void handleUserInfo(Activity activity, VerifyResp baseInfoResp, User userInfo);

    void proceedNextStep(Activity activity, VerifyResp baseInfoResp, LoginBaseModel data);

    String getSceneType(String phoneType);

    void setCommonParams(BaseParamBuilder param, LoginBaseModel data);

    void setupBioParams(BiometricParam param);

    void showUserInfo(final Activity activity, final VerifyResp baseInfoResp, final User userInfo);

    void goToNextStep(Activity activity, VerifyResp baseInfoResp, LoginBaseModel data, boolean autoFinish);

    boolean isSeedValid(String seedValue, String phone);

    void onUserInfoError(Activity activity, String phone, String errorCode, String errorMsg);

    void bindSeed(String uid, String seedValue);

    String encryptSeed(String seedValue);

    void onSoftTokenError(Activity activity, String phone, String errorCode, String errorMsg,String requestKey,String scenType);

    /**
     * Returning true makes SofttokenViewModel.handleBaseInfoWithFinish return at once, skipping
     * every other branch for that response.
     */
    boolean interceptBaseInfo(Activity activity, VerifyResp baseInfoResp, LoginBaseModel data);

    String decryptSeed(String newSeed);

    String getDeviceTag(String prefix);

    boolean isSeedRequired(String scene);
}
