/*
 * Extends the login callback for the normal login fragment with an enabled check, a phone getter,
 * a refresh hook and a factory that builds a view from the activity, fragment, its binding and its
 * view model.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginNormalBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;

public interface LoginNormalFragmentCallback extends LoginFragmentCallback {
    boolean isNormalEnabled();

    String getNormalPhone();

    void refreshNormalLogin();

    View createNormalView(Activity activity, LoginNormalFragment fragment, FragmentLoginNormalBinding binding, LoginNormalViewModel viewModel);
}
