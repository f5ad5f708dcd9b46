/*
 * Shows a quick-login screen where a remembered user signs in with a password typed on an in-app
 * custom keyboard, or by fingerprint or face ID, while a callback looked up from ServiceRegistry
 * can take over much of the screen. The callback is fetched in the constructor and consulted at
 * creation, during view setup, on every click and at destruction. When it supplies its own view,
 * that view replaces the password area and the local keyboard setup is skipped. Password length,
 * encryption and visibility state are shared with the view model. The keyboard's confirm key and
 * the login button make the same login call with the view model's phone and password.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.scene.SceneCondition;
import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class LoginShopeeConnectFragment extends
        LoginBaseFragment<FragmentLoginQuickBinding, LoginQuickViewModel> implements
        SeabankClickListener {
    /**
     * Fetched once in the constructor and then used without a null check in onCreate,
     * initContentView, click handling and onDestroy, so an implementation must be registered
     * before this fragment is built.
     */
    private final LoginShopeeConnectFragmentCallback loginDelegate;
    private View rootView;
    private static final String TAG7 = "LoginShopeeConnectFragment";
    /**
     * Handed to the keyboard as its default rule when the field gains focus; it reads the live
     * field length each time, so the rule follows the text as it is typed.
     */
    private KeyboardBaseView.RegulationInterface passwordLengthValidator = () -> isPasswordLengthValid();
    private KeyboardBaseView.KeyCallback keyboardListener = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            // The confirm key on the custom keyboard logs in directly, using the same call as the
            // login button.
            viewModel.login(getActivity(), viewModel.getPhone(), viewModel.getQuickPassword());
        }
    };

    public LoginShopeeConnectFragment() {
        this.loginDelegate = ServiceRegistry.getInstance().get(LoginShopeeConnectFragmentCallback.class);

    }

    private KeyboardBaseView.SecurityCryptoInterface encryptionInterface = new KeyboardBaseView.SecurityCryptoInterface() {

        @Override
        public String encrypt(String text) {
            // Without a seed encryptor the text is returned unchanged.
            if (viewModel.seedEncryptor != null) {
                return viewModel.seedEncryptor.encrypt(text);
            }
            return text;
        }

        @Override
        public boolean needEncrypt() {
            // Mirrors the view model's visibility flag; until that flag has a value, the keyboard
            // is told to encrypt.
            if (viewModel.pwdVisibleEvent.getValue() != null) {
                return viewModel.pwdVisibleEvent.getValue();
            }
            return true;
        }
    };

    /**
     * 输入密码限制
     */
    private void setupPasswordInput() {
        // Both bounds are inclusive: with a minimum of 6 and a maximum of 12, a 5-character entry
        // reports false and 6 or 12 characters report true; the check is skipped once the fragment
        // has no context.
        viewModel.inputEvents.textEvent.observe(this, s -> {
            if (getContext() == null) {
                return;
            }
            viewModel
                    .onPwdLegitChanged(getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= s.length() && s.length() <= getContext()
                            .getResources().getInteger(R.integer.bke_seabank_pwd_max_len));
        });
        // Turns off the system keyboard and registers the field with the shared keyboard manager
        // so the custom keyboard is used instead.
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        binding.etPassword.setMaxLength(16);
        binding.bkePwd.setOnEditTextFocusChangeDelegate(this::onPasswordFocusChanged);

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit so the visibility flag, and therefore needEncrypt,
                // follows the field content.
                viewModel.togglePasswordVisibility(viewModel.pwdVisibleEvent, binding.etPassword);
            }
        });

        binding.etPassword.setSecurityInterface(encryptionInterface);

        // Seeds pwdVisibleEvent from the current field content so needEncrypt has a value before the
        // first text change.
        viewModel.pwdVisibleEvent.setValue(viewModel.isPasswordHidden(binding.etPassword));
    }

    /**
     * 获得焦点时配置自定义键盘
     */
    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // The manager's keyboard is shared, so it is reconfigured on every focus gain to bind
            // its key callback, length rule and encryption to this field; nothing is reset when
            // focus is lost.
            KeyboardViewManager.getInstance().setKeyboardType(getActivity(), 10);
            KeyboardView keyboard = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
            // When getKeyboardView returns null, the field keeps its focus but no callbacks, rule
            // or styling are attached.
            if (keyboard != null) {
                keyboard.setKeyClickCallBack(keyboardListener);
                keyboard.setDefaultRegulationInterface(passwordLengthValidator);
                keyboard.setSecurityCryptoInterface(encryptionInterface);

                keyboard.setConfirmKeyTextColor(
                        AppCompatResources.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                keyboard.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                keyboard.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
            }
        }

    }

    /**
     * 密码位数判断
     */
    private boolean isPasswordLengthValid() {
        // A detached fragment counts as invalid, so the keyboard's length rule fails.
        if (getContext() == null) {
            return false;
        }
        return getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.getText().length()
                && binding.etPassword.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    }

    /**
     * 初始化contentView
     */
    @Override
    public void initContentView(Bundle container) {
        // The delegate may return its own view; a non-null view replaces everything in
        // rlVerifyLogin, and the local password field is then never wired to the custom keyboard.
        rootView = loginDelegate.createConnectViewInstance(getActivity(), this, binding, viewModel);
        if (rootView != null) {
            binding.rlVerifyLogin.removeAllViews();
            binding.rlVerifyLogin.addView(rootView);
        } else {
            setupPasswordInput();
        }
        // Welcome setup runs before the base class's initContentView, and the three click
        // listeners are attached last.
        setupWelcomeView();
        super.initContentView(container);
        binding.tvForgot.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.ivFinger.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate's onCreate runs after the base class has finished its own creation.
        loginDelegate.onCreate(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without an activity, the original inflater is used, so the theme's styles are not
        // applied and only a warning is logged.
        if (getActivity() != null) {
            //让 inflater 使用带 activity 主题的 context，使布局中的 style 生效
            ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material);
            inflater = inflater.cloneInContext(context);
        } else {
            AdapterCore.getLogHandler().warn(TAG7, "LoginShopeeConnectFragment onCreateView getActivity is null.");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate is told after the base class has torn down.
        loginDelegate.onFragmentDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSeabankClick(View view) {
        //代理类优先处理，返回 true 代表处理过了
        if (loginDelegate.onFragmentClickWithModel(this, viewModel, binding, view)) {
            return;
        }


        int id = view.getId();
        if (id == R.id.btn_login_qp) { // 登录
            viewModel.login(getActivity(), viewModel.getPhone(), viewModel.getQuickPassword());
            // Clears edit-text focus after the login request has been started.
            ToastUtils.clearEditTextFocus(getActivity());
        } else if (id == R.id.tv_forgot_qp) { //忘记密码
            Bundle bundle = new Bundle();
            SceneCondition scene = ServiceRegistry.getInstance().get(SceneCondition.class);
            // With no SceneCondition registered, or one that is not satisfied, the scene is
            // FORGOT_PASSWORD; only a registered and satisfied condition gives
            // FORGOT_PASSWORD_PRE_LOGIN.
            bundle.putString("scene",
                    scene != null && scene.isSatisfied() ? "FORGOT_PASSWORD_PRE_LOGIN" : "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().navigate(getContext(), "/user/entermobilenumber", bundle);
        } else if (id == R.id.iv_finger) { // 指纹&faceId
            viewModel.startTouchId(getActivity());
        }
    }

    @Override
    public void initData() {
        // Offers fingerprint or face ID login as soon as data initialisation runs, passing the
        // finger icon view.
        viewModel.tryTouchIdLogin(getActivity(), binding.ivFinger);
    }

    @Override
    public void onBindingCleared() {
        // INVISIBLE rather than GONE keeps the icon's layout space.
        binding.ivFinger.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewDataBinding createContentBinding() {
        // Returns the fragment's existing binding instead of inflating a separate content binding.
        return binding;
    }

    @Override
    public void initListeners() {
        // The password is cleared unless the delegate's view is in place and the delegate reports
        // it visible; with no delegate view it is always cleared.
        if (rootView == null || !loginDelegate.isConnectVisible()) {
            binding.etPassword.setText("");
        }
    }

    public void setupWelcomeView() {
        binding.tvLoginTitle.setText(getResources().getString(R.string.bke_field_welcome_back));
        viewModel.checkPhoneLegit();
        // The local field is reset only when the delegate has not replaced it.
        if (rootView == null) {
            binding.etPassword.setEnabled(true);
            binding.etPassword.setText("");
        }
        binding.tvForgot.setEnabled(true);
        // The login button starts disabled, and nothing in this class enables it again.
        binding.btnLogin.setEnabled(false);
        viewModel.updateTouchIdVisibility(binding.ivFinger);
        // The cast requires the activity to implement LoginFragmentHost; a detached fragment skips
        // initBottomUI.
        LoginBaseFragment.LoginFragmentHost host = (LoginBaseFragment.LoginFragmentHost) getActivity();
        if (host != null) {
            host.initBottomUI();
        }
        // Delegate initialisation comes last, so any state it sets is applied on top of the
        // defaults above.
        loginDelegate.initFragmentWithModel(this, viewModel, binding);
    }

    @Override
    public int getBindingVariable() {
        return BrConstants.VIEW_MODEL;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_quick;
    }

    @Override
    public void onClick(View v) {
        // Clicks are passed to ClickDebouncer with this fragment as the listener instead of being
        // handled here.
        ClickDebouncer.handleClick(this, v);
    }
}
