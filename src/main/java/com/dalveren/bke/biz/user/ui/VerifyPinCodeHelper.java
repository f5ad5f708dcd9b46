/*
 * Binds the PIN input field to PinCodeViewModel; the method body is empty.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public final class VerifyPinCodeHelper {

    public static void bindVerifyPinCodeView(IVerifyPinCodeActivity iActivity, PinCodeViewModel viewModel, VerifyCodeEditText editText) {
    }
}
