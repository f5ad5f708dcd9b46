/*
 * Runs after a referral check passes: it clears any toast, shows the loading indicator on the
 * observer's activity, then asks the view model to resend the verification code for the observer's
 * phone.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import com.dalveren.bke.lib.commonui.util.ToastUtils;

public class ReferralSuccessRunnable implements Runnable {
    private final ReferralVerifyObserver observer;

    public ReferralSuccessRunnable(ReferralVerifyObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ToastUtils.cancelToast();
        PhoneNumViewModelImpl.showLoadingOf(observer.impl, observer.activity);
        observer.viewModel.resendVerifyCode(observer.activity, observer.phone);
    }
}
