/*
 * Submits a one-time PIN for verification after passing it through encrypter.decodeStringC.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class OneTimePinViewModel extends OneTimeBaseViewModel<BaseModel> {
    private static final String TAG = "OneTimePinViewModel";

    public void checkPin(Activity activity, String pin) {
        // A submission made while a request is still pending is dropped and tracked as
        // OneTimePinCodeEnableEvent.
        if (isChecking()) {
            AdapterCore.getLogHandler().info(TAG, "one time pin check");
            checkOneTime(activity, encrypter.decodeStringC(pin));
        } else {
            AdapterCore.getLogHandler().info(TAG, "ont time pin code complete false!");
            AdapterCore.getTrackingHandler().track("OneTimePinCodeEnableEvent");
        }
    }
}
