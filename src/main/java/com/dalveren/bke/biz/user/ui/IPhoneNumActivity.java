/*
 * Hooks for the phone-number screen: supplying the phone input view from the binding and view
 * model, showing the soft keyboard, and reacting to window focus changes with the view model at
 * hand.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_common.databinding.EnterPhoneNumBinding;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;

public interface IPhoneNumActivity extends IPortalActivity{
    View bindPhoneTextInputLayoutView(PhoneNumActivity activity , EnterPhoneNumBinding binding, PhoneNumViewModel viewModel);
    void showSoftInput(Activity activity);
    void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus, PhoneNumViewModel viewModel);

}
