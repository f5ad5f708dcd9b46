/*
 * Shows a login screen on the quick-login layout that either hosts a view supplied by the
 * registered LoginVideoCallFragmentCallback or, when that callback returns none, wires the
 * layout's own password field to a custom keyboard. initContentView picks the path and stores the
 * result in videoCallView, which updateUi and initListeners read afterwards. The callback is also
 * notified in onCreate, onDestroy and at the end of updateUi, and it gets first refusal on every
 * click. Login is started either by a click handled in onSeabankClick or by the keyboard's confirm
 * key, both calling viewModel.login with the phone and quick password.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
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
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginQuickBinding;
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

public class LoginVideoCallFragment extends LoginBaseFragment<FragmentLoginQuickBinding, LoginQuickViewModel> implements SeabankClickListener {
    /**
     * Log tag, used by onCreateView when the fragment has no activity.
     */
    private static final String TAG8 = "LoginVideoCallFragment";
    /**
     * Null means the built-in password input is in use; non-null means the callback's view
     * replaced the contents of rlVerifyLogin.
     */
    private View videoCallView;
    private LoginVideoCallFragmentCallback callback;

    public LoginVideoCallFragment() {
        // Resolved once, at construction; every later use dereferences it without a null check, so
        // an implementation must be registered in ServiceRegistry before the fragment is created.
        callback = ServiceRegistry.getInstance().get(LoginVideoCallFragmentCallback.class);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Must be assigned before updateUi runs, because updateUi decides from this value whether
        // to reset the password field.
        videoCallView = callback.createVideoCallViewInstance(getActivity(), this, binding, viewModel);
        if (videoCallView != null) {
            // Clearing first leaves the supplied view as the only child of rlVerifyLogin.
            binding.rlVerifyLogin.removeAllViews();
            binding.rlVerifyLogin.addView(videoCallView);
        } else {
            // Only this path sets up the text observer, the custom keyboard hook and the
            // encryption interface on etPassword.
            bindPasswordInput();
        }

        updateUi();
        super.initContentView(savedInstanceState);
        binding.btnLogin.setOnClickListener(this);
    }

    private void bindPasswordInput() {
        viewModel.inputEvents.textEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Resources need a context, so the update is skipped while the fragment is
                // detached.
                if (getContext() == null) {
                    return;
                }
                // Legal when min <= length <= max, with both bounds read from integer resources on
                // every change; for example, with bounds 6 and 16, lengths 6 through 16 pass while
                // 5 or 17 fail.
                viewModel.onPwdLegitChanged(getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= s.length()
                        && s.length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len));
            }
        });

        binding.etPassword.setUsingSystemBkd(false);
        // Registered with KeyboardViewManager so that onPasswordFocusChanged can configure its
        // keyboard when the field gains focus.
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        // A hard cap of 16 characters on the field itself, separate from the resource-based
        // maximum used for legality.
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
                viewModel.togglePasswordVisibility(viewModel.pwdVisibleEvent, binding.etPassword);
            }
        });

        // Seeds pwdVisibleEvent with the result of isPasswordHidden;
        // securityCryptoCallback.needEncrypt reads this value later.
        viewModel.pwdVisibleEvent.setValue(viewModel.isPasswordHidden(binding.etPassword));
        binding.etPassword.setSecurityInterface(securityCryptoCallback);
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
        // savedInstanceState is null on a first creation, so the callback receives null in that
        // case.
        callback.onSaveInstanceState(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            // Cloning with a theme wrapper makes every view inflated below use this style instead
            // of the activity's own theme.
            inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material));
        } else {
            // Without an activity the original inflater is used unchanged, so the theme override
            // is lost and only this log records it.
            AdapterCore.getLogHandler().log(TAG8, "LoginVideoCallFragment onCreateView getActivity is null.");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is told only after the base class has finished its own teardown.
        callback.onDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The quick-login layout is reused, which matches the FragmentLoginQuickBinding type
        // parameter.
        return R.layout.bke_fragment_login_quick;
    }

    @Override
    public ViewDataBinding createContentBinding() {
        // Returns the binding field inherited from the base class rather than creating a new one.
        return binding;
    }

    @Override
    public int getBindingVariable() {
        return BrConstants.VIEW_MODEL;
    }

    @Override
    public void initListeners() {
        // Clears the password unless a callback view exists and the callback reports it visible:
        // no view clears, a view that is visible keeps the text, a view that is not visible
        // clears.
        if (videoCallView == null || !callback.isVideoCallVisible()) {
            binding.etPassword.setText("");
        }
    }


    @Override
    public void initData() {
        viewModel.tryTouchIdLogin(getActivity(), binding.ivFinger);
    }

    @Override
    public void onBindingCleared() {
        binding.ivFinger.setVisibility(View.INVISIBLE);
    }

    public void updateUi() {
        viewModel.showWelcome(binding.tvLoginTitle);
        viewModel.checkPhoneLegit();
        // The password field is re-enabled and cleared only on the built-in path; a callback view
        // is left alone.
        if (videoCallView == null) {
            binding.etPassword.setEnabled(true);
            binding.etPassword.setText("");
        }
        // Defaults applied on every call: login disabled, tvForgot and ivFinger hidden; later
        // steps may change them.
        binding.btnLogin.setEnabled(false);
        binding.tvForgot.setVisibility(View.INVISIBLE);
        binding.ivFinger.setVisibility(View.INVISIBLE);
        String loginType = viewModel.getFrom();
        // getFrom() must not return null. The subtitle is only ever shown here, never hidden
        // again.
        if (loginType.equals("videocall")) {
            binding.tvLoginSubTitle.setVisibility(View.VISIBLE);
        }
        // Runs after the icon was hidden above, so the view model alone decides whether ivFinger
        // reappears.
        viewModel.updateTouchIdVisibility(binding.ivFinger);
        // Throws ClassCastException if the host activity does not implement LoginFragmentHost; a
        // detached fragment yields null and is skipped.
        LoginFragmentHost activity = (LoginFragmentHost) getActivity();
        if (activity != null) {
            activity.initBottomUI();
        }
        // Called last so the callback sees every default set above and can override it.
        callback.initFragmentWithModel(this, viewModel, binding);
    }

    @Override
    public void onClick(View v) {
        // Clicks are handed to ClickDebouncer instead of being handled here; handling by view id
        // is in onSeabankClick.
        ClickDebouncer.handleClick(this, v);
    }

    @Override
    public void onSeabankClick(View v) {
        // A true result means the callback consumed the click, so the default handling below is
        // skipped.
        if (callback.onFragmentClickWithModel(this, viewModel, binding, v)) return;

        // Ids other than the three checked below are ignored.
        int i = v.getId();
        if (i == R.id.btn_login_qp) {
            // Same login call as the keyboard's confirm key, but focus is cleared afterwards.
            viewModel.login(getActivity(), viewModel.getPhone(), viewModel.getQuickPassword());
            ToastUtils.clearEditTextFocus(getActivity());
        } else if (i == R.id.tv_forgot_qp) {
            Bundle data = new Bundle();
            data.putString("scene", "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().navigate(getContext(), "/user/entermobilenumber",
                    data);
        } else if (i == R.id.iv_finger) {
            viewModel.startTouchId(getActivity());
        }
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        // Only gaining focus configures the shared keyboard; losing focus changes nothing here.
        if (hasFocus) {
            KeyboardViewManager.getInstance().setKeyboardType(getActivity(), 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
            // getKeyboardView may return null, in which case the keyboard type is set but no
            // callbacks or styling are attached.
            if (null != keyboardView) {
                keyboardView.setKeyClickCallBack(keyClickCallback);
                keyboardView.setDefaultRegulationInterface(regulationCallback);
                keyboardView.setSecurityCryptoInterface(securityCryptoCallback);

                keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(getContext()
                        , R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
            }
        }
    }

    /**
     * Same bounds as the text observer, but checked against the field's current text on demand;
     * false when detached.
     */
    private boolean isPasswordLengthValid() {
        Context context = getContext();
        if (context == null) return false;

        return getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.getText().length()
                && binding.etPassword.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    }

    /**
     * Given to the keyboard in onPasswordFocusChanged as its default regulation check.
     */
    private KeyboardBaseView.RegulationInterface regulationCallback = () -> {
        return isPasswordLengthValid();
    };

    private KeyboardBaseView.KeyCallback keyClickCallback = new KeyboardBaseView.KeyCallback() {

        @Override
        public void onKeyConfirm() {
            // Confirm starts login exactly like the login click, except that focus is not cleared.
            viewModel.login(getActivity(), viewModel.getPhone(), viewModel.getQuickPassword());
        }

        @Override
        public void onKeyAdd(String key) {
            // Key events other than confirm are delegated to KeyboardKeyHelper with this callback
            // as the argument.
            KeyboardKeyHelper.setKeyText(this, key);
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
    };

    /**
     * Set both on etPassword in bindPasswordInput and on the keyboard view on focus, so both use
     * the same encryption.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoCallback = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String input) {
            // Without a seedEncryptor the input is returned unchanged.
            if (viewModel.seedEncryptor != null) {
                return viewModel.seedEncryptor.encrypt(input);
            }
            return input;
        }

        @Override
        public boolean needEncrypt() {
            // Reads pwdVisibleEvent as seeded in bindPasswordInput; an unset value counts as
            // needing encryption.
            if (viewModel.pwdVisibleEvent.getValue() != null) {
                return viewModel.pwdVisibleEvent.getValue();
            }
            return true;
        }
    };
}
