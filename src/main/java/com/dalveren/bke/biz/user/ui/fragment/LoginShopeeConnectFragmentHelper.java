/*
 * Static helpers for the connect login fragment: isConnectEnabled always returns false and
 * createConnectView always returns null, whatever callback, fragment, binding or view model is
 * passed in.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public final class LoginShopeeConnectFragmentHelper {
    public static boolean isConnectEnabled(LoginShopeeConnectFragmentCallback callback) {
        return false;
    }

    public static View createConnectView(LoginShopeeConnectFragmentCallback callback, Activity activity, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel) {
        return null;
    }
}
