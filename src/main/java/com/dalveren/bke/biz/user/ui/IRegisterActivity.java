/*
 * Hooks for the registration screen: back-press interception, a connect action, notices when the
 * page opens and when the register button is clicked, and window focus changes with the binding.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.user_register.databinding.RegisterBinding;

public interface IRegisterActivity extends IPortalActivity {
    boolean interceptBackPress(RegisterActivity activity);
    void connectWithShopee(RegisterActivity registerActivity);
    void pageOpen();
    void clickRegisterButton();
    void onWindowFocusChanged(RegisterActivity activity, RegisterBinding binding, boolean hasFocus);
}
