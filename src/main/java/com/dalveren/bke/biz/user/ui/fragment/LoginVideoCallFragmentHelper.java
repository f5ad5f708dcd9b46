/*
 * Static helpers for the video call login fragment: isVideoCallEnabled always returns false and
 * createVideoCallView always returns null, whatever arguments are passed, so neither consults the
 * callback.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public final class LoginVideoCallFragmentHelper {
    public static boolean isVideoCallEnabled(LoginVideoCallFragmentCallback callback) {
        return false;
    }

    public static View createVideoCallView(LoginVideoCallFragmentCallback callback, Activity activity, LoginVideoCallFragment loginBaseFragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel) {
        return null;
    }
}
