/*
 * Static helpers that each take a LoginQuickActions and, for most of them, a LoginQuickViewModel.
 * Every method here returns a fixed value without reading its arguments: the boolean methods
 * return false, the String methods return an empty string, and setLoginType does nothing. Callers
 * therefore get the same result for any input, and the actions object is never called from here.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import com.dalveren.bke.biz.user.constant.LoginType;

public final class LoginQuickHelperKt {
    /**
     * Returns false for any combination of phoneValid and pwdValid.
     */
    public static boolean isLoginReady(LoginQuickActions actions, LoginQuickViewModel viewModel, boolean phoneValid, boolean pwdValid) {
      return false;
   }

    /**
     * Returns false for any error code or message.
     */
    public static boolean isLoginErrorHandled(LoginQuickActions actions, LoginQuickViewModel viewModel, String errorCode, String errorMsg) {
      return false;
   }

    public static void setLoginType(LoginQuickActions actions, LoginType type) {
   }

    public static String getPhoneHint(LoginQuickActions actions, LoginQuickViewModel viewModel) {
      return "";
   }

    public static String getPasswordHint(LoginQuickActions actions, LoginQuickViewModel viewModel) {
      return "";
   }

    public static String getCountryCode(LoginQuickActions actions, LoginQuickViewModel viewModel) {
      return "";
   }

    public static String getLoginTip(LoginQuickActions actions, LoginQuickViewModel viewModel) {
      return "";
   }

    public static boolean isSubmitEnabled(LoginQuickActions actions, LoginQuickViewModel viewModel) {
      return false;
   }
}
