/*
 * Extends the login callback for the quick login fragment with enabled and visible checks, a view
 * factory that takes its binding and view model, and focus, back and input-clearing hooks.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public interface LoginQuickFragmentCallback extends LoginFragmentCallback {
    boolean isQuickEnabled();

    boolean isQuickVisible();

    View createQuickViewInstance(Activity activity, LoginQuickFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel);

    void onQuickFocus();

    void onQuickBack();

    void clearQuickInput();
}
