/*
 * Hooks for the verification-code screen: handling the cannot-receive action with the activity,
 * binding, view model and button name, and reacting when the code input is complete.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.user_common.databinding.ActivityVerifyCodeBinding;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public interface IVerifyCodeActivity extends IPortalActivity {
     void cannotReceive(VerifyCodeActivity activity, ActivityVerifyCodeBinding binding,VerifyCodeViewModel viewModel,String btnName);
     void onCompleteInput(VerifyCodeViewModel viewModel, VerifyCodeEditText verifyCodeView);
}
