/*
 * Routes the React Native network module's callbacks: a login request opens the login screen
 * through DigitalBankReactPackage, and an error code goes to RnNetUtils.postCallback together with
 * this instance.
 */
package com.dalveren.bke.digitalbank.implement;

import android.content.Context;

import com.dalveren.bke.lib.compactmodule.rn.net.ReactNativeNetModule;
import com.dalveren.bke.lib.compactmodule.rn.net.RnNetUtils;

public final class RnNetCallbackImpl implements ReactNativeNetModule.IRNNetCallback {
    /**
     * The class holds no fields, so this one shared instance serves every caller.
     */
    public static final RnNetCallbackImpl INSTANCE = new RnNetCallbackImpl();

    @Override
    public final void openLoginActivity(Context context) {
        DigitalBankReactPackage.navigateToLogin(context);
    }

    @Override
    public void errorHandle(String errCode) {
        RnNetUtils.postCallback(this, errCode);
    }
}
