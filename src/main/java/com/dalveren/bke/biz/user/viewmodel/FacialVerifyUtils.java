/*
 * Static facial-step checks; two of them answer true for any contract, and only the info check
 * reads its input.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

public final class FacialVerifyUtils {

    public static boolean isFacialStepEnabled(FacialVerifyContract contract) {
        return true;
    }

    public static boolean shouldInterceptError(FacialVerifyContract contract, Activity activity, String code, String msg) {
        return false;
    }

    public static boolean isFacialSubmitEnabled(FacialVerifyContract contract) {
        return true;
    }

    public static boolean isFacialInfoValid(FacialVerifyContract contract, FacialUserInfoViewModel viewModel) {
        // Needs exactly 16 characters in nik, with no digit check, and a name that is not blank
        // after trim, so "  " fails. Both fields must hold non-null strings, because the get()
        // results are dereferenced directly.
        return viewModel.nik.get().length() == 16
                && !TextUtils.isEmpty(viewModel.name.get().trim());
    }
}
