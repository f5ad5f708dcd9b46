/*
 * Builds the password entry view; the single method returns null whatever arguments it receives.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_common.databinding.EnterPasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;

public final class PasswordHelper {

    public static View createPasswordView(IPasswordActivity passwordActivity, PasswordActivity activityPasswordBinding, EnterPasswordBinding binding, PasswordViewModel passwordViewModel) {
        return null;
    }
}
