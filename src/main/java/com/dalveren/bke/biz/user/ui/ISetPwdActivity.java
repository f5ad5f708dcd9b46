/*
 * Hooks for the set-password screen: whether an update dialog is needed, and supplying the
 * password input view from the binding and view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_register.databinding.ActivitySetpwdBinding;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;

public interface ISetPwdActivity extends IPortalActivity {
    boolean needUpdateDialog();
    View bindPwdLayoutView(SetPwdActivity activity, ActivitySetpwdBinding binding, SetPwdViewModel viewModel);
}
