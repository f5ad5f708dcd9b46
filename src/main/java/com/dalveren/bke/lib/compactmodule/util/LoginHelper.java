/*
 * Applies the login-state side effects that NetCallback's default methods request: a logout run on
 * the main thread two seconds later, and unauthorized notifications through AppProxy.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

public final class LoginHelper {

    /**
     * The work is posted to the main looper after 2000 ms, whatever thread calls this. The steps
     * run in order: clear the token, mark the user unauthorized, notify the net interface if one
     * exists, then update the event, AppProxy and user login states.
     */
    public static void logoutDelayed(CompactNetUtils.NetCallback callback, FetchOptions.RequestOptions options){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 删除token
                AdapterCore.getUserHandler().setToken("");
                AdapterCore.getUserHandler().unAuthorized();
                if (NetManager.getInstance().getNetInterface() != null) {
                    NetManager.getInstance().getNetInterface().onLogout();
                }
                AdapterCore.getEventHandler().setLoginState(false);
                AppProxy.getInstance().notifyUnauthorized(options.isNeedShowLogin());
                AdapterCore.getUserHandler().setLoginState(AdapterCore.MODE_ZERO, options.isNeedShowLogin());
            }
        }, 2000L);
    }

    /**
     * When the first flag is true, the user is marked unauthorized and notified with true, and the
     * second flag is ignored; otherwise only the notification runs, with the second flag.
     */
    public static void handleLoginRequired(CompactNetUtils.NetCallback callback, boolean isNeedShowLogin, boolean finishCurrentActivity) {
        if (isNeedShowLogin) {
            AdapterCore.getUserHandler().unAuthorized();
            AppProxy.getInstance().notifyUnauthorized(true);
        } else {
            AppProxy.getInstance().notifyUnauthorized(finishCurrentActivity);
        }
    }

    @SuppressLint("NewApi")
    public static void onLoginMessage(CompactNetUtils.NetCallback callback, String msg) {
    }
}
