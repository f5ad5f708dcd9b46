/*
 * Describes a pluggable password-verification UI with two calls: one binds a layout into the host
 * binding using the given resource ids and callback, and the other shows warning text.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.user.user_common.databinding.PasswordVerifyBinding;

public interface IDBPasswordVerifyView extends BizUiCallback {
    View bindPwdLayoutView(Activity activity, PasswordVerifyBinding hostBinding, DBPasswordVerifyView pwdVerifyView, int transformResId, int forgetResId, DBPasswordVerifyView.Callback callback);

    void setWarningTips(CharSequence text);
}
