/*
 * Builds the phone number entry view; the single method returns null for any arguments.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_common.databinding.EnterPhoneNumBinding;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;

public final class PhoneNumHelper {

    public static View createPhoneNumView(IPhoneNumActivity iActivity, PhoneNumActivity activity, EnterPhoneNumBinding binding, PhoneNumViewModel viewModel) {
        return null;
    }
}
