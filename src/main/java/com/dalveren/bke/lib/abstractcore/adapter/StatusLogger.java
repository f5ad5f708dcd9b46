/*
 * Holds static hooks over a LoginStatus for reporting status, setting an installed flag and
 * setting a status code.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class StatusLogger {

    public static void reportStatus(LoginCallbacks.LoginStatus callback) {
    }

    public static void setInstalled(LoginCallbacks.LoginStatus callback, boolean flag) {
    }

    public static void setStatusCode(LoginCallbacks.LoginStatus callback, int code) {
    }
}
