/*
 * Static helpers for the normal login fragment that return fixed values without touching their
 * arguments: isLoginNormalReady gives false, createLoginNormalView gives null, getLoginNormalText
 * gives an empty string rather than null, and onLoginNormalAction does nothing. A caller that
 * installs the view from createLoginNormalView must handle null.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginNormalBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;

public final class LoginNormalFragmentHelper {
    public static boolean isLoginNormalReady(LoginNormalFragmentCallback callback) {
        return false;
    }

    public static View createLoginNormalView(LoginNormalFragmentCallback callback, Activity activity, LoginNormalFragment fragment, FragmentLoginNormalBinding binding, LoginNormalViewModel viewModel) {
        return null;
    }

    public static void onLoginNormalAction(LoginNormalFragmentCallback callback) {
    }

    public static String getLoginNormalText(LoginNormalFragmentCallback callback) {
        return "";
    }
}
