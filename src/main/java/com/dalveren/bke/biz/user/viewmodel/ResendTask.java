package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.lib.commonui.util.ToastUtils;

/**
 * Dismisses the toast and requests a verification code after the referral code was accepted
 */
public class ResendTask implements Runnable {

    public final ReferralObserver observer;

    public ResendTask(final ReferralObserver observer) {
        this.observer = observer;
    }

    /**
     * Calls resendVerifyCode directly, so the referral code is not checked a second time.
     */
    @Override
    public void run() {
        ToastUtils.cancelToast();
        observer.viewModel.postMessage();
        observer.viewModel.resendVerifyCode(observer.activity, observer.phone);
    }
}
