/*
 * Static default hooks for password verification: binding yields a null view and warning tips are
 * dropped. The binder takes the forgot id before the transfer id, whereas bindPwdLayoutView takes
 * the transform id first, so pass arguments by name, not by position.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_common.databinding.PasswordVerifyBinding;

public final class VerifyPasswordViewHelper {
    // Default binding: no custom layout view
    public static View bindVerifyPasswordView(IDBPasswordVerifyView pwdVerifyView, Activity activity, PasswordVerifyBinding binding, DBPasswordVerifyView passwordVerifyView,
                                              int forgotId, int transferId, DBPasswordVerifyView.Callback callback) {
        return null;
    }

    // Default: warning tips are not shown
    public static void showWarningTips(IDBPasswordVerifyView idbPasswordVerifyView, CharSequence text) {
    }
}
