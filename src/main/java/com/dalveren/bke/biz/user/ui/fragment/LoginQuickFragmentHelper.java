/*
 * Static helpers for the quick login fragment. The show, init and hide methods have empty bodies,
 * isQuickVisible and isQuickEnabled both return false, and createQuickView returns null, so no
 * result depends on the callback or other arguments passed in. A caller that installs the returned
 * view needs a null check.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public final class LoginQuickFragmentHelper {
    public static void onQuickFragmentShow(LoginQuickFragmentCallback callback) {

    }

    public static void onQuickFragmentInit(LoginQuickFragmentCallback callback) {
    }

    public static boolean isQuickVisible(LoginQuickFragmentCallback callback) {
        return false;
    }

    public static View createQuickView(LoginQuickFragmentCallback callback, Activity activity, LoginQuickFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel) {
        return null;
    }

    public static void onQuickFragmentHide(LoginQuickFragmentCallback callback) {

    }

    public static boolean isQuickEnabled(LoginQuickFragmentCallback callback) {
        return false;
    }
}
