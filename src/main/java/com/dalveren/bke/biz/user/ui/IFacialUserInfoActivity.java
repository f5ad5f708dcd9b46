/*
 * Portal activity hook that builds the input layout view for the facial user info screen from that
 * activity, its binding and its view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.databinding.FacialUserInfoBinding;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

public interface IFacialUserInfoActivity extends IPortalActivity {

    View bindInputLayoutView(FacialUserInfoActivity mContext, FacialUserInfoBinding binding, FacialUserInfoViewModel viewModel);

}
