/*
 * Push client for Firebase Cloud Messaging that keeps the context and config it is given and
 * reports its type and platform name. register, unRegister and getPushToken do nothing beyond
 * logging. The token is fetched asynchronously through uploadToken instead, and its listener
 * receives Firebase's result.
 */
package com.dalveren.bke.lib.push.google.client;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;

public class GooglePushClient implements IPushClient{
    private static final String TAG = "GooglePushClient";

    private PushConfig mPushConfig;

    private Context mContext;

    private boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int status = googleApi.isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }

    @Override
    public PushType getPushType() {
        return PushType.Google;
    }

    @Override
    public PushConfig getPushConfig() {
        // Returns null if only the one-argument init ran, or if no init has run yet.
        return mPushConfig;
    }

    @Override
    public void init(Context context) {
        AdapterCore.getLogHandler().info(TAG, "GooglePushClient init");
        // Leaves any config from an earlier two-argument init in place.
        mContext = context;
    }


    @Override
    public void init(Context context, PushConfig pushConfig) {
        AdapterCore.getLogHandler().info(TAG, "GooglePushClient init with pushConfig");
        mContext = context;
        mPushConfig = pushConfig;
    }

    @Override
    public void register() {
        AdapterCore.getLogHandler().info(TAG, "register");
    }

    @Override
    public void unRegister() {
        AdapterCore.getLogHandler().info(TAG, "unRegister");
    }

    @Override
    public String getPushToken() {
        AdapterCore.getLogHandler().info(TAG, "getPushToken");
        // Always null; callers get the token from uploadToken instead.
        return null;
    }

    @Override
    public String getPlatformName() {
        AdapterCore.getLogHandler().info(TAG, "getPlatformName");
        return "Google";
    }

    public void uploadToken(OnCompleteListener<String> listener) {

        AdapterCore.getLogHandler().info(TAG, "LoginSuccess to call FcmToken.postFcmToken() for get FcmToken并上报");
        // getToken returns a Task whose listener runs once it completes. A failed fetch also
        // completes, so the listener must check isSuccessful before reading getResult.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(listener);

    }

}
