/*
 * LoginCallbacks stub whose login, logout and status methods all return without touching their
 * arguments. A BooleanCallback or LoginStatus passed in is never invoked, so a caller waiting on
 * one gets no answer.
 */
package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;

import com.dalveren.bke.lib.abstractcore.adapter.LoginCallbacks;

public class NoOpDynamicFeatureHandler implements LoginCallbacks {

    @Override
    public void requestLogin(String bundleName, BooleanCallback dynamicFeatureHandlerCallback) {
    }

    @Override
    public void launchLogin(Activity activity, String dfPluginName, LoginStatus idfHandlerCallback) {

    }

    @Override
    public void requestLogout(String bundleName, BooleanCallback dynamicFeatureHandlerCallback) {

    }

    @Override
    public void notifyLoginStatus(String dfPluginName, LoginStatus idfHandlerCallback) {

    }

    @Override
    public void notifyLogoutStatus(String dfPluginName, LoginStatus idfHandlerCallback) {

    }
}
