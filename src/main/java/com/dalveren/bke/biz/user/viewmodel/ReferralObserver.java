/*
 * Handles the server's answer to a referral-code check for PhoneNumViewModel. Each outcome first
 * clears the loading state. An accepted code shows a success toast and, after 1000 ms on the main
 * handler, runs ResendTask to request the verification code. A rejected code or an error shows a
 * message, and some error codes also empty the referral code.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class ReferralObserver extends BaseRespV2Observer<Boolean> {

    public final Activity activity;
    public final PhoneNumViewModel viewModel;
    public final String phone;

    public ReferralObserver(final PhoneNumViewModel viewModel, final Activity activity, final String phone) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        super.onSuccess(aBoolean);
        viewModel.postDismiss();
        // Only a true answer continues to the verification-code request; false just shows the icon
        // message.
        if (aBoolean) {
            ToastUtils.showToastData(new ToastData(
                AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_code_success), "success"));
            ThreadUtil.mainHandler.postDelayed(new ResendTask(this), 1000);
        } else {
            ToastUtils.showIconMessage(
                R.drawable.bke_ic_variants,
                AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_label_referral_error));
        }
    }

    @Override
    public boolean intercept(String errorCode, String errorMessage, @Nullable ConfigProvider iBizDataProvider) {
        return false;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        viewModel.postDismiss();
        // "4210122" shows the invalid-code message. "4210121" and "4210123" replace the server
        // text with local strings. All three empty the referral code, so the next
        // requestVerifyCode skips the referral check; any other code shows the server message
        // unchanged.
        if ("4210122".equals(errorCode)) {
            ToastUtils.showIconMessage(
                R.drawable.bke_ic_variants, AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_code_invalid));
            viewModel.referralCode.set("");
        } else if ("4210121".equals(errorCode) || "4210123".equals(errorCode)) {
            if ("4210123".equals(errorCode)) {
                errorMessage = AppProxy.getInstance().getApplication().getResources().getString(
                    R.string.bke_toast_referral_attempt_limit);
            } else {
                errorMessage = AppProxy.getInstance().getApplication().getResources().getString(
                    R.string.bke_toast_referral_unable_participate);
            }
            viewModel.referralCode.set("");
            ToastUtils.showToastData(new ToastData(errorMessage, "failure"));
        } else {
            ToastUtils.showToastData(new ToastData(errorMessage, "failure"));
        }
    }

}
