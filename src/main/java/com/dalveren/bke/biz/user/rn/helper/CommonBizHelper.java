/*
 * Starts the forgot-password flow for a user who is already logged in, and hands its result to the
 * step screen that the server names. A loading indicator is shown before the request and hidden in
 * each of the three observer callbacks. On success the fields of VerifyResp are copied into a
 * Bundle, a card number is stored in CardNumber, and ICommonInterface.nextStep picks the next
 * screen from the response step.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.UpdatePwdUserApi;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import org.jetbrains.annotations.NotNull;

public class CommonBizHelper {

    private static final String TAG = "CommonBizHelper";
    public static void forgotPasswordPostLogin(BaseActivity activity, String phoneNumber) {

        // The observer below uses activity to hide loading and to navigate, so a null activity
        // stops the flow before any request is sent.
        if(activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--forgotPasswordPostLogin-- activity is null");
            return;
        }

        activity.showLoading();

        // The scene string sent to the server marks this as the forgot-password-after-login case.
        UpdatePwdUserApi.postLoginForgotPassword("FORGOT_PASSWORD_POST_LOGIN", phoneNumber)
                .subscribe(new BaseRespV2Observer<VerifyResp>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    activity.hideLoading();
                    AdapterCore.getLogHandler().e(TAG, "--forgotPasswordPostLogin-- errorCode:" + errorCode
                        + ", errorMsg:" + errorMsg);
                    ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
                }

                @Override
                public void onSpecialError(String errorCode, String errorMsg) {
                    super.onSpecialError(errorCode, errorMsg);
                    activity.hideLoading();
                }

                @Override
                public void onSuccess(@NotNull VerifyResp result) {
                    activity.hideLoading();
                    AdapterCore.getLogHandler().i(TAG,
                            "--forgotPasswordPostLogin-- onSuccess:" + result.scene + ", step:" + result.step);
                    Bundle bundle = new Bundle();
                    // The phone comes from the response when it has one, and otherwise from the
                    // logged-in user. For example, an empty rdExtraInfo.phone falls back to
                    // IUserManager.getPhoneNo().
                    if (result.rdExtraInfo != null && !TextUtils.isEmpty(result.rdExtraInfo.phone)) {
                        bundle.putString("phone", result.rdExtraInfo.phone);
                    } else {
                        bundle.putString("phone", ServiceRegistry.getInstance().get(IUserManager.class).getPhoneNo());
                    }
                    bundle.putString("tranId", result.tranId);
                    bundle.putString("scene", result.scene);
                    bundle.putString("step", result.step);
                    // Optional keys are added only when they have content, so the next screen can
                    // test whether the key is there instead of checking for empty values.
                    if (result.rdExtraInfo != null && !TextUtils.isEmpty(result.rdExtraInfo.email)) {
                        bundle.putString("email", result.rdExtraInfo.email);
                    }
                    if (result.rdExtraInfo != null && result.rdExtraInfo.onboarded) {
                        bundle.putBoolean("onboarded", true);
                    }
                    // prefer pan, fall back to the base account number
                    if (result.rdExtraInfo != null) {
                        // An empty pan and an empty baseAcctNo leave the CardNumber value as it
                        // was before this response.
                        String pan = result.rdExtraInfo.pan;
                        if (!TextUtils.isEmpty(pan)) {
                            CardNumber.setCardNum(pan);
                        } else {
                            String baseAcctNo = result.rdExtraInfo.baseAcctNo;
                            if (!TextUtils.isEmpty(baseAcctNo)) {
                                CardNumber.setCardNum(baseAcctNo);
                            }
                        }
                    }
                    if (result.subInfo != null) {
                        bundle.putString("birthday", result.subInfo.birthday);
                    }
                    if (result.rdExtraInfo != null) {
                        // Only a positive count is stored; zero or a negative number means the
                        // "remainTimes" key is left out.
                        int remainTimes = result.rdExtraInfo.remainTimes;
                        if (remainTimes > 0) {
                            bundle.putInt("remainTimes", remainTimes);
                        }
                    }
                    // The step from the server decides which screen opens, and the Bundle holds
                    // the keys the step handler reads: phone, tranId, scene, step, and the
                    // optional email, onboarded, birthday and remainTimes.
                    ServiceRegistry.getInstance().get(ICommonInterface.class)
                            .nextStep(activity, result.step, bundle);
                }
            });
    }
}
