/*
 * Builds the facial user-info view; the single method ignores all four of its arguments and
 * returns null.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.databinding.FacialUserInfoBinding;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

public final class FacialUserInfoHelper {

    public static View createFacialUserInfoView(IFacialUserInfoActivity iActivity, FacialUserInfoActivity activity, FacialUserInfoBinding binding, FacialUserInfoViewModel viewModel) {
        return null;
    }
}
