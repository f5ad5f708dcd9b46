/*
 * Static helpers keyed on a LoginFragmentCallback. isLoginHandled always returns false and the
 * other four methods have empty bodies, so none of them reads the callback, activity, fragment or
 * message passed in.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;

public final class LoginFragmentHelper {
    public static void showLoginError(LoginFragmentCallback callback, Activity activity, String message) {
    }

    public static boolean isLoginHandled(LoginFragmentCallback callback) {
        return false;
    }

    public static void onLoginDismiss(LoginFragmentCallback callback) {
    }

    public static void onLoginMessage(LoginFragmentCallback callback, LoginBaseFragment fragment, String message) {
    }

    public static void logLoginEvent(LoginFragmentCallback callback, String message) {
    }
}
