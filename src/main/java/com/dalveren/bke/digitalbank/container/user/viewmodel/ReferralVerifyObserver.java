/*
 * Handles the server reply to the referral-code check started by
 * PhoneNumViewModelImpl.validatePhone. Every error or success reply first hides the loading
 * indicator. Most errors end in a toast, followed by either clearing the referral field or
 * refocusing its input. Success and CODE_4210508 continue to resending the verification code.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.ErrorCodes;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import ph.seabank.seabank.R;

public class ReferralVerifyObserver extends BaseRespV2Observer<Object> {
    /**
     * The fields are public so ReferralSuccessRunnable can read them when it runs later.
     */
    public final PhoneNumViewModelImpl impl;
    public final Activity activity;
    public final ObservableField referralCode;
    public final PhoneNumViewModel viewModel;
    public final String phone;

    public ReferralVerifyObserver(PhoneNumViewModelImpl impl, Activity activity, ObservableField referralCode, PhoneNumViewModel viewModel, String phone) {
        this.impl = impl;
        this.activity = activity;
        this.referralCode = referralCode;
        this.viewModel = viewModel;
        this.phone = phone;
    }

    /**
     * Calls the base handler first, then branches on the business code. CODE_4210503 and any
     * unrecognized code show a failure toast and clear the referral field. CODE_4210504 to
     * CODE_4210506 show an icon toast with a fixed string and refocus the input. CODE_4210507 does
     * the same using the server's own message.
     */
    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        SLog.verbose("PhoneNumViewModelImpl", "verifyReferralCode onError: " + code + " " + msg);
        PhoneNumViewModelImpl.hideLoadingOf(impl, activity);
        if (ErrorCodes.CODE_4210503.equals(code)) {
            ToastUtils.showToastData(new ToastData(PhoneNumViewModelImpl.getStringOf(impl, R.string.bke_error_toast_registration_no_referral), "failure"));
            referralCode.set("");
        } else if (ErrorCodes.CODE_4210504.equals(code)) {
            ToastUtils.showIconMessage(R.drawable.bke_ic_variants, PhoneNumViewModelImpl.getStringOf(impl, R.string.bke_error_toast_registration_referral_code_not_exist));
            PhoneNumViewModelImpl.focusReferralInputOf(impl, activity);
        } else if (ErrorCodes.CODE_4210505.equals(code)) {
            ToastUtils.showIconMessage(R.drawable.bke_ic_variants, PhoneNumViewModelImpl.getStringOf(impl, R.string.bke_error_toast_registration_referral_code_blacklist));
            PhoneNumViewModelImpl.focusReferralInputOf(impl, activity);
        } else if (ErrorCodes.CODE_4210506.equals(code)) {
            ToastUtils.showIconMessage(R.drawable.bke_ic_variants, PhoneNumViewModelImpl.getStringOf(impl, R.string.bke_error_toast_registration_referral_code_limited_quota));
            PhoneNumViewModelImpl.focusReferralInputOf(impl, activity);
        } else if (ErrorCodes.CODE_4210507.equals(code)) {
            ToastUtils.showIconMessage(R.drawable.bke_ic_variants, msg);
            PhoneNumViewModelImpl.focusReferralInputOf(impl, activity);
        } else if (ErrorCodes.CODE_4210508.equals(code)) {
            SLog.verbose("PhoneNumViewModelImpl", "Passes the verification");
            viewModel.resendVerifyCode(activity, phone);
        } else {
            ToastUtils.showToastData(new ToastData(PhoneNumViewModelImpl.getStringOf(impl, R.string.bke_error_toast_registration_referral_code_service_unavailable), "failure"));
            referralCode.set("");
        }
    }

    /**
     * Only hides the loading indicator after the base handling; the referral field and its input
     * are left unchanged.
     */
    @Override
    public void onSpecialError(String httpCode, String bizCode, String msg) {
        super.onSpecialError(httpCode, bizCode, msg);
        PhoneNumViewModelImpl.hideLoadingOf(impl, activity);
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        PhoneNumViewModelImpl.hideLoadingOf(impl, activity);
        // A code that differs from the default gets a success toast and a 1000 ms delay, so the
        // toast stays visible until ReferralSuccessRunnable cancels it. The default code resends
        // with delay 0.
        long delay = 0;
        // The raw field is cast to String. A null value passes the cast, counts as not default,
        // and so still shows the success toast.
        if (!PhoneNumViewModelImpl.isDefaultReferralCodeOf(impl, (String) referralCode.get())) {
            ToastUtils.showToastData(new ToastData(PhoneNumViewModelImpl.getStringOf(impl, R.string.bke_success_toast_registration_referral_code_applied), "success"));
            delay = 1000L;
        }
        // The runnable goes to the main handler in both cases, so the resend runs on the main
        // thread after this callback returns.
        ThreadUtil.mainHandler.postDelayed(new ReferralSuccessRunnable(this), delay);
    }
}
