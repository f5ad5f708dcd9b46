/*
 * Static hooks for the login screen. Back-press interception is delegated to the given
 * implementation, and the forgot-PIN login URL is built from a fixed path; the other hooks have
 * empty bodies or return false.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.user_login.databinding.ActivityLoginBinding;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

public final class LoginHelper {

    public static boolean handleLoginActivity(ILoginActivity impl, LoginActivity activity) {
        return false;
    }

    public static void onLoginFragmentAttach(ILoginActivity impl, LoginBaseFragment fragment) {
    }

    public static void onLoginFragmentDetach(ILoginActivity impl, LoginBaseFragment fragment) {
    }

    public static boolean shouldInterceptLoginExit(ILoginActivity impl) {
        return false;
    }

    public static boolean interceptLoginBackPress(ILoginActivity impl, LoginActivity activity, BkeToolbar toolbar) {
        // The implementation alone decides; the toolbar argument is not read.
        return impl.interceptBackPress(activity);
    }

    public static String getForgetPinLoginUrl(ILoginActivity impl) {
        // A fixed relative path is handed to UrlBuilder, and impl is not consulted.
        return UrlBuilder.build("/uapi/v2/forget/pre/login/pin");
    }

    public static boolean updateLoginUI(ILoginActivity impl, LoginActivity activity, LoginBaseFragment fragment, ActivityLoginBinding binding) {
        return false;
    }
}
