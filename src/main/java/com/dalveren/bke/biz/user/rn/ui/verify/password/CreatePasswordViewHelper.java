/*
 * Supplies a static hook for binding a custom create-password layout; as written it builds nothing
 * and returns null, so callers get no custom view.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.CreatePasswordBinding;

public final class CreatePasswordViewHelper {
    // Default binding: no custom layout view
    public static View bindCreatePasswordView(IDBCreatePasswordView createPasswordView, Activity activity, CreatePasswordBinding root, DBCreatePasswordView passwordCreateView, DBCreatePasswordView.Callback callback) {
        return null;
    }
}
