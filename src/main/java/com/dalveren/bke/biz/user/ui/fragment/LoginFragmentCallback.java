/*
 * Contract shared by the login fragment callbacks: toast display, a retry hook, an active check,
 * success with an activity and token, and failure with the fragment and message.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;

import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.base.spi.FragmentLifecycleCallback;

public interface LoginFragmentCallback extends FragmentLifecycleCallback, BizUiCallback {
    void showToast(String msg);

    void onLoginRetry();

    boolean isLoginActive();

    void onLoginSuccess(Activity activity, String token);

    void onLoginFailed(LoginBaseFragment fragment, String message);
}
