/*
 * Callback that LoginVideoCallFragment fetches from ServiceRegistry. A non-null view from
 * createVideoCallViewInstance replaces the fragment's password area, and isVideoCallVisible
 * decides in initListeners whether the password text is kept.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public interface LoginVideoCallFragmentCallback extends LoginFragmentCallback {
    boolean isVideoCallVisible();

    View createVideoCallViewInstance(Activity activity,
                                     LoginVideoCallFragment fragment,
                                     FragmentLoginQuickBinding binding,
                                     LoginQuickViewModel viewModel);
}
