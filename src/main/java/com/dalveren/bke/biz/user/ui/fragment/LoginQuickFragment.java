/*
 * A fragment for password login of a saved phone number, whose input area can be replaced by a
 * view that quickHelper supplies. When quickHelper returns no custom view, the built-in password
 * field is wired to the in-app secure keyboard, and its length is checked and reported to the view
 * model on each change. Login starts either from the keyboard's confirm key or from the login
 * button; both mask the field and call viewModel.login with the phone and the quick password. View
 * clicks pass through ClickDebouncer to onSeabankClick, where quickHelper can consume them first.
 * As on the PIN screen, a runnable posted one second after setup checks the fingerprint icon and
 * is removed in onDestroy.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.scene.SceneCondition;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.util.HashMap;

public class LoginQuickFragment extends LoginBaseFragment<FragmentLoginQuickBinding, LoginQuickViewModel> implements SeabankClickListener {

    private static final String TAG6 = "LoginQuickFragment";
    /**
     * When this is non-null, the built-in password input was never set up; setupViews and
     * initListeners check it before touching etPassword.
     */
    private View customView; //自定义的login quick View
    private LoginQuickFragmentCallback quickHelper = ServiceRegistry.getInstance().get(LoginQuickFragmentCallback.class);
    /**
     * Lets the keyboard ask whether the current password length lies within the min and max length
     * resources.
     */
    private KeyboardBaseView.RegulationInterface regulationCallback = () -> {
        return isPasswordLengthValid();
    };
    /**
     * Add, delete, clear, preview and hide are forwarded to KeyboardKeyHelper, with this callback
     * object as the argument; only confirm acts on the fragment.
     */
    private KeyboardBaseView.KeyCallback keyClickCallback = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyAdd(String keyCodeText) {
            KeyboardKeyHelper.setKeyText(this, keyCodeText);
        }

        @Override
        public void onKeyDelete() {
            KeyboardKeyHelper.releaseKey(this);
        }

        @Override
        public void onKeyClear() {
            KeyboardKeyHelper.resetKey(this);
        }

        @Override
        public void onKeyPreview() {
            KeyboardKeyHelper.highlightKey(this);
        }

        @Override
        public void onKeyHide() {
            KeyboardKeyHelper.clearKey(this);
        }

        @Override
        public void onKeyConfirm() {
            // Does the same as the login button, but sends the "KEY_CONFIRM" tag and does not
            // clear the edit text focus.
            setPasswordMask(binding.etPassword);
            viewModel.login(getActivity(), viewModel.getPhone(), viewModel.getQuickPassword());
            quickHelper.showToast("KEY_CONFIRM");
        }
    };

    private KeyboardBaseView.SecurityCryptoInterface securityCrypto = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String password) {
            // If there is no seedEncryptor, the password is returned unchanged.
            return viewModel.seedEncryptor != null ? viewModel.seedEncryptor.encrypt(password) : password;
        }

        @Override
        public boolean needEncrypt() {
            // Until pwdVisibleEvent has a value, encryption is treated as needed.
            return viewModel.pwdVisibleEvent.getValue() != null ? viewModel.pwdVisibleEvent.getValue() : true;
        }
    };
    private void setupPasswordInput() {
        viewModel.inputEvents.textEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // After the fragment detaches there is no context, so the change is ignored rather
                // than reading the resources.
                if (getContext() == null){
                    return;
                }
                // Both bounds are inclusive: a length equal to the min or the max resource counts
                // as valid.
                viewModel.onPwdLegitChanged(getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= s.length() && s.length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len));
            }
        });
        // The system keyboard is turned off and the field is registered with KeyboardViewManager,
        // so only the in-app keyboard serves it; setMaxLength(16) is a separate cap from the max
        // length resource.
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        binding.etPassword.setMaxLength(16);
        binding.bkePwd.setOnEditTextFocusChangeDelegate((view, hasFocus) -> {showKeyboardOnFocus(view, hasFocus);});
        binding.bkePwd.setOnEndIconClickListener(() -> {
            onEndIconClicked();
        });
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, the view model recomputes visibility from pwdVisibleEvent and
                // the field.
                viewModel.togglePasswordVisibility(viewModel.pwdVisibleEvent, binding.etPassword);
            }
        });
        // Seeds pwdVisibleEvent from the current text before any edit, so needEncrypt and the login state
        // have a value from the start.
        viewModel.pwdVisibleEvent.setValue(viewModel.isPasswordHidden(binding.etPassword));
        // The field encrypts with the same securityCrypto object that is given to the keyboard on
        // focus.
        binding.etPassword.setSecurityInterface(securityCrypto);
    }

    private void showKeyboardOnFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            // Runs only when focus is gained; losing focus does nothing here. The keyboard type is
            // set for this activity before its view is fetched.
            KeyboardViewManager.getInstance().setKeyboardType(getActivity(), 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
            // getKeyboardView can return null, and then none of the callbacks or styling are
            // applied.
            if (keyboardView != null) {
                keyboardView.setKeyClickCallBack(keyClickCallback);
                keyboardView.setDefaultRegulationInterface(regulationCallback);
                keyboardView.setSecurityCryptoInterface(securityCrypto);
                keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
            }
        }
    }

    private void onEndIconClicked() {
        quickHelper.onQuickFocus();
    }

    private boolean isPasswordLengthValid() {
        if (getContext() == null){
            // Returns false when detached, so the keyboard's length check fails.
            return false;
        }
        return getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.getText().length() &&
                binding.etPassword.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // A non-null custom view replaces every child of rlVerifyLogin, and setupPasswordInput is
        // skipped, so etPassword gets no keyboard or watcher wiring.
        customView = quickHelper.createQuickViewInstance(getActivity(), this, binding, viewModel);
        if (customView != null) {
            binding.rlVerifyLogin.removeAllViews();
            binding.rlVerifyLogin.addView(customView);
        } else {
            setupPasswordInput();
        }
        setupViews();
        super.initContentView(savedInstanceState);
        binding.tvForgot.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.ivFinger.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());

        ViewClickAreaUtil.formatViewClickArea(new TextView[]{binding.tvForgot});
        // fingerprintChecker runs once, 1000 ms after setup.
        ThreadUtil.mainHandler.postDelayed(fingerprintChecker, 1000);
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
        quickHelper.onCreate(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The inflater is cloned with a themed context, so the views inflated from the layout
            // take that theme; without an activity the plain inflater is used and the fact is
            // logged.
            ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material);
            inflater = inflater.cloneInContext(ctw);
        } else {
            AdapterCore.getLogHandler().logError(TAG6, "LoginQuickFragment onCreateView getActivity is null.");
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // A null root is returned as is; a layout without btn_login_qp is returned unchanged;
        // otherwise that button starts disabled.
        if (root == null) {
            AdapterCore.getLogHandler().logError(TAG6, "root is null");
            return null;
        }
        Button btn = root.findViewById(R.id.btn_login_qp);
        if (btn == null) {
            AdapterCore.getLogHandler().logError(TAG6, "btn is null");
            return root;
        }
        btn.setEnabled(false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        quickHelper.onDestroy(this);
        // Removes the pending check so it does not run after destroy.
        ThreadUtil.mainHandler.removeCallbacks(fingerprintChecker);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSeabankClick(View v) {
        // quickHelper handles the click first; when it returns true, the click is consumed and
        // nothing below runs.
        if (quickHelper.onFragmentClickWithModel(this, viewModel, binding, v)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login_qp) {
            setPasswordMask(binding.etPassword);
            viewModel.login(getActivity(), viewModel.getPhone(), viewModel.getQuickPassword());
            ToastUtils.clearEditTextFocus(getActivity());
            quickHelper.showToast("LOGIN_BTN");
        } else if (id == R.id.tv_forgot_qp) {
            // The in-app forgot flow is used only when the quick view is visible, an IUserManager
            // is registered and its user id is non-empty. Otherwise the app navigates to the
            // mobile number screen, using the scene "FORGOT_PASSWORD_PRE_LOGIN" when
            // SceneCondition is present and satisfied, and "FORGOT_PASSWORD" when it is missing or
            // unsatisfied.
            if (quickHelper.isQuickVisible() && ServiceRegistry.getInstance().get(IUserManager.class) != null && !TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getUserId())) {
                viewModel.getData().setScene("FORGOT_PASSWORD_PRE_LOGIN");
                viewModel.requestForgotPwd(getActivity());
            } else {
                Bundle bundle = new Bundle();
                SceneCondition sceneCondition = ServiceRegistry.getInstance().get(SceneCondition.class);
                boolean isAddCard = sceneCondition != null && sceneCondition.isSatisfied();
                bundle.putString("scene", isAddCard ? "FORGOT_PASSWORD_PRE_LOGIN" : "FORGOT_PASSWORD");
                AdapterCore.getRouterAdapterHandler().navigate(getContext(), "/user/entermobilenumber", bundle);
            }
            // The tracking event is sent from both forgot-password branches.
            AdapterCore.getTrackingHandler().trackEvent("login_pw_only", "", "forgot_pw_btn", "click", UserInfoUtil.userParams());
        } else if (id == R.id.iv_finger) {
            viewModel.startTouchId(getActivity());
            HashMap<String, Object> params = UserInfoUtil.userParams();
            // The fingerprint branch adds "biometrics_type" to the map returned by userParams
            // before tracking the click.
            params.put("biometrics_type", "fingerprint");
            AdapterCore.getTrackingHandler().trackEvent("login_pw_only", "", "biometrics_icon", "click", params);
        }
    }

    @Override
    public void initData() {
        viewModel.tryTouchIdLogin(getActivity(), binding.ivFinger);
    }

    @Override
    public void onBindingCleared() {
        // Also called from setupViews when a saved phone is used, which hides the icon so that the
        // later fingerprintChecker skips onQuickBack.
        binding.ivFinger.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewDataBinding createContentBinding() {
        return binding;
    }

    @Override
    public void initListeners() {
        // The password is cleared only when the built-in input is in use or quick login is
        // disabled.
        if (customView == null || !quickHelper.isQuickEnabled()) {
            binding.etPassword.setText("");
        }
    }

    @Override
    public int getBindingVariable() {
        return BrConstants.VIEW_MODEL;
    }

    @Override
    public void onClick(View v) {
        // Clicks go to ClickDebouncer together with this fragment as the SeabankClickListener, not
        // straight to onSeabankClick.
        ClickDebouncer.handleClick(this, v);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_quick;
    }

    public void setupViews() {
        // The saved phone is refreshed before the welcome text and the phone check run.
        viewModel.updateSavedPhone();
        viewModel.showWelcome(binding.tvLoginTitle);
        viewModel.checkPhoneLegit();
        if (customView == null) {
            binding.etPassword.setEnabled(true);
            binding.etPassword.setText("");
        }
        binding.tvForgot.setEnabled(true);
        // The login button always starts disabled here, whatever was typed before.
        binding.btnLogin.setEnabled(false);
        if (viewModel.getFrom().equals("videocall")) {
            binding.tvLoginSubTitle.setVisibility(View.VISIBLE);
        }
        viewModel.updateTouchIdVisibility(binding.ivFinger);

        FragmentActivity activity = getActivity();
        if (activity instanceof LoginFragmentHost) {
            LoginFragmentHost loginFragmentHost = (LoginFragmentHost) activity;
            if (loginFragmentHost != null) {
                loginFragmentHost.initBottomUI();
            }
        }

        if (activity instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) activity;
            // With a saved phone, the activity shows only the switch-account option and the
            // fingerprint icon is hidden.
            if (viewModel.useSavedPhone) {
                loginActivity.onlyShowSwithAccount();
                onBindingCleared();
            }
        }
        // Called last, so none of the defaults set above overwrite what quickHelper changes.
        quickHelper.initFragmentWithModel(this, viewModel, binding);
    }

    private Runnable fingerprintChecker = () -> checkFingerprintIcon();

    private void checkFingerprintIcon() {
        View fingerIcon = binding.ivFinger;
        if (fingerIcon != null && fingerIcon.getVisibility() == View.VISIBLE)
            quickHelper.onQuickBack();
    }
}
