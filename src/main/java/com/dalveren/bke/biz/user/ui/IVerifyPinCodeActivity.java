/*
 * Lets an implementation react when the PIN input on the verify-PIN screen is complete, given the
 * view model.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public interface IVerifyPinCodeActivity extends IPortalActivity {
    void onCompleteInput(PinCodeViewModel viewModel, VerifyCodeEditText verifyCodeView);

}
