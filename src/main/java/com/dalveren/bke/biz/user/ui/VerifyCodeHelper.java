/*
 * Binds the verify-code input to its view model; the method body is empty.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public final class VerifyCodeHelper {

    public static void bindVerifyCodeView(IVerifyCodeActivity iActivity, VerifyCodeViewModel viewModel, VerifyCodeEditText editText) {
    }
}
