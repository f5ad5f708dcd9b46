/*
 * Lets a pluggable implementation supply the password input view for the password screen, given
 * the binding and view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_common.databinding.EnterPasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;

public interface IPasswordActivity extends IPortalActivity {
    View bindPwdLayoutView(PasswordActivity activity, EnterPasswordBinding binding, PasswordViewModel viewModel);
}
