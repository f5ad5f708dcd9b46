/*
 * Extends the login callback for the connect login fragment with a visibility check and a view
 * factory; the factory reuses the quick-login binding and view model types.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public interface LoginShopeeConnectFragmentCallback extends LoginFragmentCallback {
    boolean isConnectVisible();

    View createConnectViewInstance(Activity activity, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel);
}
