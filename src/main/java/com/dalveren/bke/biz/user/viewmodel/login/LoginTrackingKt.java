/*
 * Static helpers for the login flow that take a LoginViewCallback but never call it.
 * interceptLoginResult always returns false, trackEvent and resetTracking do nothing, and
 * buildLoginParam returns the builder it receives unchanged, without applying loginPwdReq.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

public final class LoginTrackingKt {
    public static boolean interceptLoginResult(LoginViewCallback callback, Activity activity,
                                           ViewModel viewModel, String code, String errorMsg, String errorCode) {
      return false;
   }

    public static void trackEvent(LoginViewCallback callback, String bioPass) {
   }

    public static void resetTracking(LoginViewCallback callback) {
   }

    public static UserAuthReqBuilder buildLoginParam(LoginViewCallback callback, UserAuthReqBuilder param, LoginBaseModel loginPwdReq) {
      return param;
   }
}
