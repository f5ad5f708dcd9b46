/*
 * Builds the set-password view and decides whether back presses are intercepted; the view returned
 * is always null and the answer is always false.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_register.databinding.ActivitySetpwdBinding;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;

public final class SetPwdHelper {

    public static View createSetPwdView(ISetPwdActivity impl, SetPwdActivity activity, ActivitySetpwdBinding binding, SetPwdViewModel viewModel) {
        return null;
    }

    public static boolean shouldInterceptSetPwdBack(ISetPwdActivity impl) {
        return false;
    }
}
