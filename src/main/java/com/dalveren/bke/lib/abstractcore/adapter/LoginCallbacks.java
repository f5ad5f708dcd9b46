/*
 * Login contract: launchLogin starts a login from an Activity, the notify methods report progress
 * through a LoginStatus, and the request methods answer yes or no through a BooleanCallback.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;

public interface LoginCallbacks {

    void launchLogin(Activity act, String flag, LoginStatus status);

    void notifyLogoutStatus(String flag, LoginStatus status);

    void requestLogout(String flag, BooleanCallback callback);

    void notifyLoginStatus(String flag, LoginStatus status);

    void requestLogin(String flag, BooleanCallback callback);

    interface LoginStatus {
         /**
          * Status codes: 0 for idle, 1 for running and 2 for done. The order in which they are
          * declared does not affect their values.
          */
         int STATUS_DONE = 2;
         int STATUS_IDLE = 0;
         int STATUS_RUNNING = 1;

        void onStart();

        void onResult(boolean flag);

        void onStatus(int status);
    }

    interface BooleanCallback {
        void onCallback(boolean flag);
    }
}
