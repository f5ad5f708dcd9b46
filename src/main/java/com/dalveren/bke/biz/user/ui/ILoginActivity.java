/*
 * Extends the portal activity contract with the hooks a login screen hands off: reporting whether
 * the PIN or the password fragment is shown, the forgot-PIN link and whether it may appear before
 * login, and setup of the bottom area and the toolbar. By its own doc, initBottomUI returns
 * whether the implementation handled the bottom UI.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.user_login.databinding.ActivityLoginBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

public interface ILoginActivity extends IPortalActivity {

    /**
     * pin登录 页面
     */
    void trackingUsePin(LoginBaseFragment<?, ?> fragment);

    /**
     * 密码登录 页面
     */
    void trackingUsePwd(LoginBaseFragment<?, ?> fragment);

    /**
     * 获取忘记pin码跳转url
     * */
    String getForgotPinUrl();
    /**
     * 是否允许忘记pin链接在pin界面展示（pin登录界面），false不展示
     */
    boolean allowForgotPinPreLogin();

    /**
     *   配置底部按钮
     *   返回值：是否处理
     * */
    boolean initBottomUI(LoginActivity activity, LoginBaseFragment<?, ?> fragment, ActivityLoginBinding binding);

    void initToolbar(LoginActivity activity, BkeToolbar bkeToolbar, LoginViewModel viewModel, LoginType loginType);

    boolean interceptBackPress(LoginActivity portalActivity);

    /**
     * Overload of the back-press hook that also receives the toolbar, so an implementation can
     * take it into account.
     */
    boolean interceptBackPress(LoginActivity portalActivity, BkeToolbar mToolbar);

}
