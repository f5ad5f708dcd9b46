/*
 * Builds the one-time password screen view; the single method returns null for any activity,
 * binding and view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.ActivityOneTimePasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;

public final class OneTimePasswordHelper {

    public static View createOneTimePasswordView(IOneTimePasswordActivity iActivity, OneTimePasswordActivity activity, ActivityOneTimePasswordBinding binding, OneTimePasswordViewModel viewModel) {
        return null;
    }
}
