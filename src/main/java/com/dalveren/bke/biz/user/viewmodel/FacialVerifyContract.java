/*
 * Adds facial verification to the base contract: state queries, a request tag and a parameter map
 * built from the login model, a check of user info, and activity callbacks that each receive a
 * header Bundle.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.user.data.LoginBaseModel;

import java.util.HashMap;

public interface FacialVerifyContract extends BaseViewModelContract {

    boolean isFacialReady();

    boolean isFacialInProgress();

    String getFacialRequestTag(LoginBaseModel data);

    HashMap<String, String> buildFacialParams(LoginBaseModel data);

    /**
     * FacialVerifyUtils.isFacialInfoValid reads the nik and name fields of this same view model
     * type.
     */
    boolean validateFacialInfo(FacialUserInfoViewModel userInfoViewModel);

    boolean isUploadAuroraZipSuccess();

    void onFacialStart(Activity activity, Bundle header);

    void onFacialCapture(Activity activity, Bundle header);

    void onFacialFailed(Activity activity, Bundle header);

    void onFacialSuccess(Activity activity, Bundle header);

    boolean checkFacialResult(Activity activity, String errorCode, String errorMsg);

}
