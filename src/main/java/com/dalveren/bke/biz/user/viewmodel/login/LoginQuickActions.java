/*
 * Declares the queries and commands that a quick-login screen asks of its backing component,
 * adding to BaseViewModelContract. Most methods take the LoginQuickViewModel to read from. They
 * supply phone and password text, input checks, hint and error strings, whether login is enabled,
 * and the login type to apply.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelContract;

public interface LoginQuickActions extends BaseViewModelContract {
    String getPhoneText(LoginQuickViewModel mViewModel);

    String getPwdText(LoginQuickViewModel viewModel);

    boolean isPhoneLegit(LoginQuickViewModel viewModel);

    boolean validateInput(LoginQuickViewModel viewModel,String userName, String pwd);

    String getLoginHint(LoginQuickViewModel viewModel);

    boolean isLoginEnabled(@NonNull LoginQuickViewModel viewModel,
                                  boolean isPhoneLegal, boolean isUIEffectiveFlag);

    void applyLoginType(LoginType type);

    String getErrorMessage(LoginQuickViewModel viewModel);
}
