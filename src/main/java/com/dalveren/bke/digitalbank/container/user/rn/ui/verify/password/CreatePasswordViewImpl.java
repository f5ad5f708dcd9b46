package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.ui.verify.password.CreatePasswordViewHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.CreatePasswordBinding;

public class CreatePasswordViewImpl implements IDBCreatePasswordView {

    @Override
    public View bindPwdLayoutView(@NonNull Activity activity,
                                  @NonNull CreatePasswordBinding hostBinding,
                                  DBCreatePasswordView createView, DBCreatePasswordView.Callback callback) {
        // All binding work goes to the shared helper, which is given this instance along with the
        // host binding, view and callback.
        return CreatePasswordViewHelper.bindCreatePasswordView(this, activity, hostBinding, createView, callback);
    }
}
