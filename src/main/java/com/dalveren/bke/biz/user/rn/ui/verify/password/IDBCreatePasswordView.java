/*
 * Contract for an implementation, also a BizUiCallback, that builds the password input area for
 * DBCreatePasswordView from the create-password binding, the view and its callback, and returns
 * the View to place.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.CreatePasswordBinding;

public interface IDBCreatePasswordView extends BizUiCallback {

    public View bindPwdLayoutView(Activity mActivity, CreatePasswordBinding binding,
                                                      DBCreatePasswordView dbCreatePasswordView,
                                                      DBCreatePasswordView.Callback mCallback);
}
