/*
 * Runs the phone-and-password login screen, either with a custom input view from the
 * registry-supplied callback or with built-in fields where the password is typed on a custom
 * secure keyboard. initContentView picks one of these paths, and only the built-in path wires the
 * text watchers, the focus handling and the keyboard callbacks. cryptoInterface, keyClickCallback
 * and regulationInterface are attached when the password field gains focus: they encrypt keys,
 * react to key presses and decide whether confirm is allowed. Both the keyboard's confirm key and
 * the login button mask the field, then call viewModel.login with the phone and the real password.
 * onResume registers keyboardHeightListener, which scrolls the root layout to make room for the
 * keyboard.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.scene.SceneCondition;
import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginNormalBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.HashMap;

/**
 * Click handling goes through onClick, which hands the view to ClickDebouncer; the per-view
 * handling is in onSeabankClick.
 */
public class LoginNormalFragment
        extends LoginBaseFragment<FragmentLoginNormalBinding, LoginNormalViewModel>
        implements SeabankClickListener {

    private static final String TAG4 = "LoginNormalFragment";

    /**
     * Resolved once, when the field is initialised, and then dereferenced with no null check in
     * nearly every method, so an implementation must be registered before the fragment is created.
     */
    private LoginNormalFragmentCallback presenter = ServiceRegistry.getInstance().get(LoginNormalFragmentCallback.class);

    private View customView;

    /**
     * encrypt returns the key unchanged when the view model has no seedEncryptor. needEncrypt
     * mirrors pwdVisibleEvent and falls back to true while that event holds no value.
     */
    private KeyboardBaseView.SecurityCryptoInterface cryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String key) {
            String encryptPwd = key;
            if (viewModel.seedEncryptor != null) {
                encryptPwd = viewModel.seedEncryptor.encrypt(key);
            }
            return encryptPwd;
        }

        @Override
        public boolean needEncrypt() {
            if (viewModel.pwdVisibleEvent.getValue() != null) {
                return viewModel.pwdVisibleEvent.getValue();
            }
            return true;
        }
    };

    /**
     * Runs when the password input's end icon is clicked (wired in setupInputViews); all the work
     * is delegated to the presenter.
     */
    private void onClearClick() {
        presenter.onLoginRetry();
    }

    //键盘动态适配屏幕
    private KeyboardViewManager.CoverInputViewCallback keyboardHeightListener = (isNeedScroll, keyboardHeight) -> {
        // The keyboard manager calls this with the keyboard height whenever it decides whether the
        // input is covered.
        scrollForKeyboard(isNeedScroll, keyboardHeight);
    };

    /**
     * Apart from confirm, each key event is passed to a KeyboardKeyHelper method with this
     * callback as the argument.
     */
    private KeyboardBaseView.KeyCallback keyClickCallback = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            // Masking comes before getRealPassword, in the same order as the login button path in
            // onSeabankClick.
            setPasswordMask(binding.passwordEdit);
            viewModel.login(getActivity(), viewModel.phone.get(), viewModel.getRealPassword());
            presenter.showToast("KEY_CONFIRM");
        }

        @Override
        public void onKeyAdd(String key) {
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

    //控制button enable
    private KeyboardBaseView.RegulationInterface regulationInterface = new KeyboardBaseView.RegulationInterface() {

        @Override
        public boolean canConfirm() {

            if (getContext() == null) {
                return false;
            }
            // Confirm is allowed only when the phone is legal and the password length lies
            // inclusively between the min and max integer resources; a length of min-1 fails,
            // while min and max both pass. It returns false once the fragment is detached.
            return viewModel.phoneLegit
                    && getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.passwordEdit.getText().length()
                    && binding.passwordEdit.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
        }
    };

    private void scrollForKeyboard(boolean isNeedScroll, int keyboardHeight) {
        View root = binding.rootLayout;
        if (isNeedScroll) {
            // The scroll offset becomes the negative keyboard height, so a height of 300 gives
            // scrollY -300; when no scroll is needed, the offset goes back to 0.
            root.scrollTo(0, -keyboardHeight);
        } else {
            root.scrollTo(0, 0);
        }
    }

    private void setupInputViews() {
        binding.phoneNumInput.setEndIconMode(BkeTextInputLayout.END_ICON_NONE);
        // The phone prefix is shown only when the presenter returns a non-empty one.
        if (!TextUtils.isEmpty(presenter.getNormalPhone())) {
            binding.phoneNumInput.setPrefixText(presenter.getNormalPhone());
            TextView prefixTextView = binding.phoneNumInput.getPrefixTextView();
            prefixTextView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            //set gravity
            prefixTextView.setGravity(Gravity.CENTER);
            //set color
            prefixTextView.setTextColor(getResources().getColor(R.color.bke_type_primary));
            //set font size
float size = DisplayUtils.px2dp(getActivity(), getResources().getDimension(R.dimen.bke_edit_text_size));
            // getDimension yields pixels; converting them to dp before setTextSize, which reads
            // sp, keeps the prefix the same size as the edit text at the default font scale.
            prefixTextView.setTextSize(size);
        }
        // Both fields are re-enabled and emptied on every setup, so no earlier phone or password
        // survives a rebuild of the view.
        binding.phoneNumEdit.setEnabled(true);
        binding.phoneNumEdit.setText("");
        binding.passwordEdit.setEnabled(true);
        binding.passwordEdit.setText("");
        // The phone field keeps the system keyboard, while the password field is registered with
        // the manager for the custom keyboard.
        binding.passwordEdit.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addSystemEditTexts(binding.phoneNumEdit);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.passwordEdit);
        // This hard cap on typed length is separate from the max-length resource that canConfirm
        // and the textEvent observer check.
        binding.passwordEdit.setMaxLength(16);
        binding.passwordInput.setOnEditTextFocusChangeDelegate((view, hasFocus) -> {
            onPasswordFocusChanged(view, hasFocus);
        });
        binding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start,
                                          int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start,
                                      int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After every password edit, the view model receives the visibility event and the
                // field so it can reapply the current visibility.
                viewModel.togglePasswordVisibility(viewModel.pwdVisibleEvent, binding.passwordEdit);
            }
        });
        //for phone watcher
        binding.phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Legality is recomputed from the full phone text on each change, and the result
                // is then reported back to the view model.
                boolean result = viewModel.updatePhoneLegit(editable.toString());
                viewModel.onPhoneLegitChanged(result);
            }
        });
        binding.passwordInput.setOnEndIconClickListener(() -> {
            onClearClick();
        });
        // Repeats the inclusive length check from canConfirm on each password text event and
        // reports the result. The check is skipped while the fragment has no context.
        viewModel.inputEvents.textEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String pwd) {
                if (getContext() == null) {
                    return;
                }
                boolean result = getContext().getResources()
                        .getInteger(R.integer.bke_seabank_pwd_min_len) <= pwd.length()
                        && pwd.length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
                viewModel.onPwdLegitChanged(result);
            }
        });
        // Seeds pwdVisibleEvent from the field's current hidden state, so needEncrypt has a real
        // value before the first key is typed.
        viewModel.pwdVisibleEvent.setValue(viewModel.isPasswordHidden(binding.passwordEdit));
        binding.passwordEdit.setSecurityInterface(cryptoInterface);
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Only gaining focus does anything: the keyboard type is switched and this fragment's
            // crypto, key and regulation callbacks plus the confirm-key styling are attached. It
            // returns early when the manager has no keyboard view for the activity.
            KeyboardViewManager.getInstance().setKeyboardType(getActivity(), 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
            if (keyboardView == null) {
                return;
            }
            keyboardView.setSecurityCryptoInterface(cryptoInterface);
            keyboardView.setKeyClickCallBack(keyClickCallback);
            keyboardView.setDefaultRegulationInterface(regulationInterface);
            keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
            keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
            keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // ensureUserManager runs first, before either input path is built.
        viewModel.ensureUserManager();
        //for normal login
        customView = presenter.createNormalView(getActivity(), this, binding, viewModel);
        // A non-null custom view replaces the whole input container and setupInputViews is
        // skipped, so none of the built-in watchers or keyboard hooks are installed.
        if (customView != null) {
            binding.normalInputContainer.removeAllViews();
            binding.normalInputContainer.addView(customView);
        } else {
            setupInputViews();
        }
        // initPageState runs before the base initContentView; the click listeners are set only
        // afterwards.
        initPageState();
        super.initContentView(savedInstanceState);
        binding.forgotText.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.forgotText.setOnTouchListener(new OpacityTouchListener());
        ViewClickAreaUtil.formatViewClickArea(binding.forgotText);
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
        // Runs from onCreate and receives the restore bundle, which is null on a first creation.
        presenter.onSaveInstanceState(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            // The inflater is re-themed only when an activity exists; otherwise the original
            // inflater is used and the missing activity is logged.
            Context context = new ContextThemeWrapper(
                    getActivity(), R.style.Theme_Bke_Shopee_Material);
            inflater = inflater.cloneInContext(context);
        } else {
            AdapterCore.getLogHandler().log(TAG4, "LoginNormalFragment onCreateView getActivity is null.");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            AdapterCore.getLogHandler().log(TAG4, "root is null");
            return null;
        }
        Button btn = view.findViewById(R.id.btn_login);
        if (btn == null) {
            AdapterCore.getLogHandler().log(TAG4, "btn is null");
            return view;
        }
        // The login button always starts disabled; when it cannot be found, the view is still
        // returned as is.
        btn.setEnabled(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy notifies the presenter through onPause, after the base teardown.
        presenter.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册键盘高度改变的回调
        KeyboardViewManager.getInstance().registerCoverInputView(getActivity(), keyboardHeightListener);
    }

    @Override
    public void onSeabankClick(final View v) {
        // The presenter sees each click first, and a true return consumes it completely.
        if (presenter.onFragmentClickWithModel(this, viewModel, binding, v)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login) {
            // Order matters here: trace, mask the field, log in with the real password, clear
            // edit-text focus, then show the toast.
            AdapterCore.getTraceIdHandler().trace("LOGIN_PWD");
            setPasswordMask(binding.passwordEdit);
            viewModel.login(getActivity(), viewModel.phone.get(), viewModel.getRealPassword());
            ToastUtils.clearEditTextFocus(getActivity());
            presenter.showToast("LOGIN_BTN");
        } else if (id == R.id.tv_forgot) {
            Bundle bundle = new Bundle();
            SceneCondition sceneCondition = ServiceRegistry.getInstance().get(SceneCondition.class);
            // The pre-login scene is chosen only when a SceneCondition is registered and
            // satisfied; a missing condition gives "FORGOT_PASSWORD".
            bundle.putString("scene",
                    sceneCondition != null && sceneCondition.isSatisfied() ? "FORGOT_PASSWORD_PRE_LOGIN" : "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().openRoute(getActivity(), "/user/entermobilenumber", bundle);
            String currentPageName = "login_mobile_and_pw";
            AdapterCore.getTrackingHandler().track(currentPageName, "", "forgot_pw_btn", "click", new HashMap<>());
        }
    }

    @Override
    public ViewDataBinding createContentBinding() {
        // Returns the binding that already exists instead of creating a new one.
        return binding;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        //any chance, ensure the password is cleaned
        if (customView == null || !presenter.isNormalEnabled()) {
            // The password is cleared when the built-in inputs are in use, or when the presenter
            // reports normal login as disabled.
            binding.passwordEdit.setText("");
        }
    }

    @Override
    public void onBindingCleared() {

    }

    public View getCustomView() {
        return customView;
    }

    public void initPageState() {
        binding.forgotText.setEnabled(true);
        // Forgot stays clickable while login starts disabled.
        binding.loginButton.setEnabled(false);
        // The subtitle is shown only when the view model reports "videocall" as the origin;
        // otherwise its visibility is left as it is.
        if (viewModel.getFrom().equals("videocall")) {
            binding.loginSubTitle.setVisibility(View.VISIBLE);
        }
        // The activity is cast to the login host; a null activity skips the bottom UI setup.
        LoginBaseFragment.LoginFragmentHost loginFragmentHost = (LoginBaseFragment.LoginFragmentHost) getActivity();
        if (loginFragmentHost != null) {
            loginFragmentHost.initBottomUI();
        }
        // The presenter refreshes first, then gets the fragment, view model and binding for its
        // own setup.
        presenter.refreshNormalLogin();
        presenter.initFragmentWithModel(this, viewModel, binding);
    }

    @Override
    public int getBindingVariable() {
        return BrConstants.VIEW_MODEL;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_normal;
    }

    @Override
    public void onClick(View view) {
        // onClick itself does no per-view work; each click goes through ClickDebouncer.handleClick
        // with this fragment as the listener.
        ClickDebouncer.handleClick(this, view);
    }
}
