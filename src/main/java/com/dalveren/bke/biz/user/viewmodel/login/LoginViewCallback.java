/*
 * Callback contract between the full login view model and its host, building on
 * BaseViewModelContract. It covers restoring LoginViewModel state from a saved Bundle, hiding the
 * loading indicator, showing toasts, and naming the scene. It also supplies the request pieces for
 * a login call: a base UserAuthReqBuilder built from the LoginBaseModel, plus extra string
 * parameters for the same model.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelContract;

import java.util.HashMap;

public interface LoginViewCallback extends BaseViewModelContract {

    /**
     * Redeclares the base contract's method with the same parameter list that
     * LoginTrackingKt.interceptLoginResult receives: activity, view model, code, message and error
     * code.
     */
    @Override
    boolean onFlowStart(Activity activity, ViewModel viewModel, String code, String errorMsg, String errorCode);

    void restoreState(LoginViewModel mViewModel, Bundle savedInstanceState);

    void hideLoading();

    String getSceneName(LoginBaseModel data);

    UserAuthReqBuilder buildBaseParam(UserAuthReqBuilder authReqBuilder, LoginBaseModel data);

    void showToast(String msg);

    public HashMap<String, String> getExtraParams(LoginBaseModel data);
}
