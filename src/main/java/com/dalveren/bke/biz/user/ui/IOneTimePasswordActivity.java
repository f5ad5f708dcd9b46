/*
 * Hook for the one-time password screen: OneTimePasswordActivity puts a non-null returned view
 * into its password container and otherwise builds its own input.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.ActivityOneTimePasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;

public interface IOneTimePasswordActivity extends IPortalActivity {
    View bindPwdLayoutView(OneTimePasswordActivity activity, ActivityOneTimePasswordBinding binding, OneTimePasswordViewModel viewModel);
}
