/*
 * Hosts the two-field create-password form (password and confirmation) on a custom secure
 * keyboard, validates it as the user types, and hands an encrypted password to a Callback. A
 * service from ServiceRegistry may supply its own input layout; when it does not,
 * initInputContainer wires default text watchers and per-field crypto. Text read from a field is
 * decrypted through the helper's characterCryptoManager whenever that field's hide flag is set, so
 * every check compares plain values. A delayed initView attaches focus delegates that swap
 * keyboard callbacks per field, and either the confirm key or the button ends in next(), which
 * encrypts and calls back.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.CreatePasswordBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

public class DBCreatePasswordView extends DBBaseView implements SeabankClickListener {
    /**
     * Instance initializers run after the DBBaseView constructor, so getResources() is available
     * here; both limits come from integer resources and bound the field length and the keyboard's
     * confirm rule.
     */
    public final int PWD_MAX_LENGTH = getResources().getInteger(R.integer.bke_password_max_len);
    public final int PWD_MIN_LENGTH = getResources().getInteger(R.integer.bke_password_min_len);
    public final String TAG = DBCreatePasswordView.class.getSimpleName();

    /**
     * Injected implementation that can replace the input layout and intercept clicks; the
     * constructor, initView and onSeabankClick call it without a null check.
     */
    private IDBCreatePasswordView dbCreatePasswordViewImpl = ServiceRegistry.getInstance()
            .get(IDBCreatePasswordView.class);

    private Activity mActivity;
    private View inputContainer;

    /**
     * Receives the encrypted result from next(); stays null until setCallback is called, in which
     * case next() only logs.
     */
    public Callback mCallback;

    public CreatePasswordBinding binding;
    /**
     * Holds the hide flags, the character crypto manager and the password check used by every
     * validation method below.
     */
    private DBCreatePasswordViewHelper mHelper = new DBCreatePasswordViewHelper();

    private static final int CLICK_INTERVAL = 1000;
    /**
     * Time of the last accepted next() call, in milliseconds; starts at 0 so the first call always
     * passes the CLICK_INTERVAL check.
     */
    private long lastClick = 0;

    public DBCreatePasswordView(@NonNull Context context) {
        this(context, null);
    }

    public DBCreatePasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without a parent and added to this view further down with
        // addView(binding.getRoot()).
        binding = CreatePasswordBinding.inflate(LayoutInflater.from(getContext()));
        binding.btnSetPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeabankClick(binding.btnSetPwd);
            }
        });

        // Inside React Native the activity is taken from the ThemedReactContext; otherwise the
        // app-wide current activity is used. It may be null, which later disables keyboard
        // handling.
        if (context instanceof ThemedReactContext) {
            AdapterCore.getLogHandler().i(TAG, "context is ThemedReactContext");
            mActivity = ((ThemedReactContext) context).getCurrentActivity();
        } else {
            mActivity = AppManager.getInstance().getCurrentActivity();
        }

        if (mActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "currentActivity is null");
        }

        // 需要把子页面inputContainer 添加到pwd_set_container中去，需要依赖注入，添加完以后去走正常页面输入逻辑
        inputContainer = dbCreatePasswordViewImpl.bindPwdLayoutView(mActivity, binding, DBCreatePasswordView.this, mCallback);
        if (inputContainer != null) {
            binding.pwdSetContainer.removeAllViews();
            binding.pwdSetContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }

        AdapterCore.getLogHandler().i(TAG, "isFirst :" + mHelper.isFirstHide);
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);

        // initView runs 300 ms after construction, and it re-resolves the activity and rebinds the
        // injected layout if the activity has changed since the constructor ran.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initView(context);
            }
        }, 300);
    }

    /**
     * Focuses only a visible field and, when an activity is known, opens the custom keyboard and
     * points it at that field so key presses go to it.
     */
    private void autoFocus(EditText editText) {
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            if (mActivity != null) {
                KeyboardView kv = KeyboardViewManager.getInstance().showKeyboard(mActivity, editText);
                if (kv != null) {
                    kv.setInputView(editText);
                }
            }

        }
    }

    /**
     * Attaches the focus delegates that reconfigure the shared keyboard for whichever field gains
     * focus, then focuses the password field.
     */
    private void initView(Context context) {
        Activity currentActivity;
        if (context instanceof ThemedReactContext) {
            AdapterCore.getLogHandler().i(TAG, "context is ThemedReactContext");
            currentActivity = ((ThemedReactContext) context).getCurrentActivity();
        } else {
            currentActivity = AppManager.getInstance().getCurrentActivity();
        }

        // 当前Activity变化时重新绑定inputContainer
        if (currentActivity != null && currentActivity != mActivity) {
            AdapterCore.getLogHandler().i(TAG, "currentActivity is changed");
            mActivity = currentActivity;
            inputContainer = dbCreatePasswordViewImpl.bindPwdLayoutView(
                    currentActivity, binding, DBCreatePasswordView.this, mCallback);
            if (inputContainer != null) {
                binding.pwdSetContainer.removeAllViews();
                binding.pwdSetContainer.addView(inputContainer);
                removeAllViews();
                addView(binding.getRoot());
                setAllowRequestLayoutHack(true);
            }
        }

        // When focus is gained, hint errors are suppressed only while the confirmation is empty;
        // when focus is lost, handlePwd always shows its errors. The keyboard then gets the
        // next-field callback, the length rule and the first field's crypto.
        binding.bkePwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            String confirmStr = (binding.etPasswordConfirm.getText() != null)
                    ? binding.etPasswordConfirm.getText().toString()
                    : "";
            handlePwd(hasFocus && TextUtils.isEmpty(confirmStr));
            if (hasFocus) {
                handlePwdWithConfirm();
                if (mActivity != null) {
                    KeyboardViewManager.getInstance().setKeyboardType(mActivity, 10);
                    KeyboardView kv = KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                    if (kv != null) {
                        kv.setImeOptions(1);
                        kv.setKeyClickCallBack(keyNextCallBack);
                        kv.setDefaultRegulationInterface(regulationInterface);
                        kv.setSecurityCryptoInterface(firstSecurityCryptoInterface);
                    }
                }
            }
        });

        // Focus gain rechecks the match in typing mode and gives the keyboard the confirm
        // callback, the button-enabled rule and the second field's crypto; focus loss rechecks in
        // leave mode, which also reports an empty field.
        binding.bkePwdConfirm.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                handleConfirmPwd(false);
                if (mActivity != null) {
                    KeyboardViewManager.getInstance().setKeyboardType(mActivity, 10);
                    KeyboardView kv = KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                    if (kv != null) {
                        kv.setImeOptions(0);
                        kv.setKeyClickCallBack(keyConfirmCallBack);
                        kv.setDefaultRegulationInterface(regulationConfirmInterface);
                        kv.setSecurityCryptoInterface(secondSecurityCryptoInterface);
                    }
                }
            } else {
                handleConfirmPwd(true);
            }
        });

        autoFocus(binding.etPassword);
        // The focus listener is called directly with true so the setup in the password delegate
        // also runs for this programmatic first focus.
        if (binding.etPassword.isFocused() && binding.etPassword.getOnFocusChangeListener() != null) {
            binding.etPassword.getOnFocusChangeListener().onFocusChange(binding.etPassword, true);
        }
    }

    /**
     * Switches both fields from the system keyboard to the custom one and caps each at
     * PWD_MAX_LENGTH; it returns early if binding is null.
     */
    private void initKeyBoardForInput() {
        if (binding == null) {
            AdapterCore.getLogHandler().i(TAG, "binding is null,please init binding");
            return;
        }
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        binding.etPassword.setMaxLength(PWD_MAX_LENGTH);
        binding.etPasswordConfirm.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPasswordConfirm);
        binding.etPasswordConfirm.setMaxLength(PWD_MAX_LENGTH);
    }

    private void initInputContainer() {
        initKeyBoardForInput();
        // 去除错误提示框
        binding.bkePwd.setErrorIconDrawable(null);
        binding.bkePwdConfirm.setErrorIconDrawable(null);
        binding.bkePwd.setErrorEnabled(false);

        // After each change the helper processes crypto for the first field, then the strength
        // hints are refreshed with errors suppressed while the confirmation is empty, then the
        // match against the confirmation is refreshed.
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHelper.processCrypto(mHelper.isFirstHide, binding.etPassword, "FirstHide");
                AdapterCore.getLogHandler().i(TAG, "afterTextChanged: " + mHelper.isFirstHide);
                // Here a null text becomes null rather than an empty string; TextUtils.isEmpty
                // treats both the same, so handlePwd gets the same flag either way.
                String confirmStr = (binding.etPasswordConfirm.getText() != null)
                        ? binding.etPasswordConfirm.getText().toString()
                        : null;
                handlePwd(TextUtils.isEmpty(confirmStr));
                handlePwdWithConfirm();
            }
        });
        binding.etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHelper.processCrypto(mHelper.isSecondHide, binding.etPasswordConfirm, "SecondHide");
                AdapterCore.getLogHandler().i(TAG, "afterTextChanged: " + mHelper.isFirstHide);
                handleConfirmPwd(false);
            }
        });
        // The hide flags are read from each field's transformation method once here; they decide
        // both encryption by the keyboard and decryption before every check.
        mHelper.isFirstHide = DBCreatePasswordViewHelper.hasPasswordTransformation(binding.etPassword);
        mHelper.isSecondHide = DBCreatePasswordViewHelper.hasPasswordTransformation(binding.etPasswordConfirm);

        // The crypto interfaces are fields initialized before the constructor body runs, so they
        // already exist when this method is called from the constructor.
        binding.etPassword.setSecurityInterface(firstSecurityCryptoInterface);
        binding.etPasswordConfirm.setSecurityInterface(secondSecurityCryptoInterface);

    }

    /**
     * Used for the password field: needEncrypt follows isFirstHide, and encrypt returns the input
     * unchanged when the helper has no crypto manager.
     */
    private KeyboardBaseView.SecurityCryptoInterface firstSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String input) {
            if (mHelper.characterCryptoManager != null) {
                return mHelper.characterCryptoManager.encrypt(input);
            } else {
                return input;
            }
        }

        @Override
        public boolean needEncrypt() {
            return mHelper.isFirstHide;
        }
    };

    /**
     * Same as the first interface, but keyed to the confirmation field's isSecondHide flag.
     */
    private KeyboardBaseView.SecurityCryptoInterface secondSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String input) {
            if (mHelper.characterCryptoManager != null) {
                return mHelper.characterCryptoManager.encrypt(input);
            } else {
                return input;
            }
        }

        @Override
        public boolean needEncrypt() {
            return mHelper.isSecondHide;
        }
    };

    /**
     * The keyboard's confirm key on the confirmation field works only when the submit button is
     * enabled, so it follows exactly the checkButtonEnable result.
     */
    private KeyboardBaseView.RegulationInterface regulationConfirmInterface = new KeyboardBaseView.RegulationInterface() {
        @Override
        public boolean canConfirm() {
            return binding.btnSetPwd.isEnabled();
        }
    };

    /**
     * Confirm on the password field moves focus to the confirmation field; the other key events
     * are handed to KeyboardKeyHelper.
     */
    private KeyboardBaseView.KeyCallback keyNextCallBack = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            autoFocus(binding.etPasswordConfirm);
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

    /**
     * Checks the raw editable length against the inclusive range [PWD_MIN_LENGTH, PWD_MAX_LENGTH],
     * not the decrypted value.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = new KeyboardBaseView.RegulationInterface() {
        @Override
        public boolean canConfirm() {
            return PWD_MIN_LENGTH <= binding.etPassword.getText().length()
                    && binding.etPassword.getText().length() <= PWD_MAX_LENGTH;
        }
    };

    private KeyboardBaseView.KeyCallback keyConfirmCallBack = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            // Submitting from the keyboard decrypts the password field the same way the button
            // path does before calling next().
            String str = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
            if (mHelper.isFirstHide) {
                AdapterCore.getLogHandler().i(TAG, "db create pwd with decrypt");
                str = mHelper.characterCryptoManager.decrypt(str);
            }
            next(str);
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

    /**
     * Compares the decrypted confirmation with the decrypted password. In leave mode an empty
     * confirmation gets the cannot-be-empty error and any unequal pair gets a mismatch error. In
     * typing mode a shorter confirmation is left alone: with password abc123, typing abc shows no
     * error because 6 <= 3 is false, but abc1234 shows a mismatch because 6 <= 7 and the strings
     * differ.
     */
    private void handleConfirmPwd(boolean isFocusOut) {
        String str = binding.etPasswordConfirm.getText() != null ? binding.etPasswordConfirm.getText().toString() : "";
        if (mHelper.isSecondHide) {
            str = mHelper.characterCryptoManager.decrypt(str);
        }
        String pwd = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (mHelper.isFirstHide) {
            pwd = mHelper.characterCryptoManager.decrypt(pwd);
        }
        str = !TextUtils.isEmpty(str) ? str : "";
        pwd = !TextUtils.isEmpty(pwd) ? pwd : "";
        if (isFocusOut) {
            if (str.length() == 0) { // 不能为空
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_cannot_null));
            } else if (str.length() > 0 && pwd.length() > 0 && !TextUtils.equals(pwd, str)) { // 密码校验
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        } else {
            if (str.length() > 0 && (pwd.length() <= str.length()) && !TextUtils.equals(pwd, str)) { // 密码校验
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        }

        checkButtonEnable();
    }

    /**
     * The helper's result is a bit mask: bit 1 sets the content tip icon and bit 4 sets the length
     * tip icon, each showing the dot when set and the vector when clear. For example, a mask of 5
     * sets both dots and leaves bit 2 clear, so no weak-password error is raised.
     */
    private void handlePwd(boolean isFocus) {
        String str = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (mHelper.isFirstHide) {
            str = mHelper.characterCryptoManager.decrypt(str);
        }
        int tag = mHelper.sdbcheckPassword(!TextUtils.isEmpty(str) ? str : "");
        if (1 != (tag & 1)) {
            binding.ivContentTips.setImageResource(R.mipmap.bke_ic_vector);
        } else {
            binding.ivContentTips.setImageResource(R.mipmap.bke_ic_dot);
        }

        if (4 != (tag & 4)) {
            binding.ivLenTips.setImageResource(R.mipmap.bke_ic_vector);
        } else {
            binding.ivLenTips.setImageResource(R.mipmap.bke_ic_dot);
        }

        // With isFocus true only the icons are updated and the error is cleared; otherwise an
        // empty password reports cannot-be-empty and bit 2 reports a weak password.
        if (isFocus) { // 只处理提示文案问题
            binding.bkePwd.setErrorEnabled(false);
        } else {
            if (!TextUtils.isEmpty(str)) {
                if (2 == (tag & 2)) {
                    binding.bkePwd.setErrorEnabled(true);
                    binding.bkePwd.setError(getContext().getString(R.string.bke_toast_password_strength_weak));
                } else {
                    binding.bkePwd.setErrorEnabled(false);
                }
            } else {
                binding.bkePwd.setErrorEnabled(true);
                binding.bkePwd.setError(getContext().getString(R.string.bke_toast_password_cannot_null));
            }
        }

        checkButtonEnable();
    }

    /**
     * Only updates the mismatch error while the confirmation is non-empty; an empty confirmation
     * leaves whatever error state was already set.
     */
    private void handlePwdWithConfirm() { // 和确认密码的关系
        String strConfirm = binding.etPasswordConfirm.getText() != null
                ? binding.etPasswordConfirm.getText().toString()
                : "";
        if (mHelper.isSecondHide) {
            strConfirm = mHelper.characterCryptoManager.decrypt(strConfirm);
        }
        String strPwd = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (mHelper.isFirstHide) {
            strPwd = mHelper.characterCryptoManager.decrypt(strPwd);
        }
        if (!TextUtils.isEmpty(strConfirm)) {
            if (!TextUtils.equals(strPwd, strConfirm)) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        }
    }

    /**
     * The button is enabled only when the password is non-empty, equals the confirmation and the
     * helper check returns 0; in that case both errors are cleared and both tip icons reset to the
     * vector.
     */
    private void checkButtonEnable() {
        String confirmStr = binding.etPasswordConfirm.getText() != null
                ? binding.etPasswordConfirm.getText().toString()
                : "";
        if (mHelper.isSecondHide) {
            confirmStr = mHelper.characterCryptoManager.decrypt(confirmStr);
        }
        String pwdStr = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (mHelper.isFirstHide) {
            pwdStr = mHelper.characterCryptoManager.decrypt(pwdStr);
        }
        pwdStr = !TextUtils.isEmpty(pwdStr) ? pwdStr : "";
        confirmStr = !TextUtils.isEmpty(confirmStr) ? confirmStr : "";

        if (TextUtils.isEmpty(pwdStr) || !TextUtils.equals(pwdStr, confirmStr)) {
            binding.btnSetPwd.setEnabled(false);
        } else if (mHelper.sdbcheckPassword(pwdStr) != 0) {
            binding.btnSetPwd.setEnabled(false);
        } else {
            binding.bkePwd.setErrorEnabled(false);
            binding.bkePwdConfirm.setErrorEnabled(false);
            binding.ivLenTips.setImageResource(R.mipmap.bke_ic_vector);
            binding.ivContentTips.setImageResource(R.mipmap.bke_ic_vector);
            binding.btnSetPwd.setEnabled(true);
        }
    }

    /**
     * Drops a call made less than CLICK_INTERVAL after the last accepted one: with an accepted
     * call at 5000 ms, a call at 5600 is ignored (600 < 1000) and one at 6000 passes. lastClick is
     * updated before encryption, so a failed attempt still starts the interval.
     */
    public void next(String password) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClick) < CLICK_INTERVAL) {
            return;
        } else {
            lastClick = currentTime;
        }
        // The timestamp value is built from TrueTimeController time and is both an input to
        // encryption and part of the callback, so the same string must go to both.
        String timestamp = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
        String ek = "";
        try {
            // The key pair is chosen by whether the app runs in the live environment. The result
            // replaces the plain password with the secret data and supplies ek; any exception logs
            // and returns without calling back.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(password, timestamp,
                    BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()),
                    BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
            password = secretDataDTO.getSecretData();
            ek = secretDataDTO.getEk();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "failed when encrypt password", e);
            return;
        }
        AdapterCore.getLogHandler().i(TAG, "params are ready, timestamp: " + timestamp);
        if (mCallback != null) {
            mCallback.onNext(password, ek, timestamp);
        } else {
            AdapterCore.getLogHandler().i(TAG, "mCallback is null, please set callback");
        }
    }

    /**
     * 需要去处理当点击其他activity区域时候，key的处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The normal dispatch runs first, and its result is passed on so the keyboard manager can
        // handle touches outside the input and choose the final return value.
        boolean useOldDispatch = super.dispatchTouchEvent(event);
        if (mActivity != null) {
            return KeyboardViewManager.getInstance().onDispatchTouchEvent(mActivity, event, useOldDispatch);
        } else {
            return useOldDispatch;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mActivity != null) {
            KeyboardViewManager.getInstance().hideKeyboard(mActivity);
            KeyboardViewManager.getInstance().unregisterActivity(mActivity);
        } else {
            AdapterCore.getLogHandler().d(TAG, "mActivity is null");
        }
    }

    @Override
    public void onSeabankClick(View view) {
        // The injected service gets the click first and, by returning true, stops the default
        // submit handling.
        if (dbCreatePasswordViewImpl.onActivityViewClick(mActivity, binding, view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_set_pwd) {
            // The button path decrypts the password field when it is hidden and hands the plain
            // value to next(), the same as the keyboard confirm path.
            String str = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
            if (mHelper.isFirstHide) {
                AdapterCore.getLogHandler().i(TAG, "db create pwd with decrypt");
                str = mHelper.characterCryptoManager.decrypt(str);
            }
            next(str);
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Each text setter hides its view when the text is null or empty and shows it otherwise.
     */
    public void setMessage(String message) {
        binding.tvSetPwdDesc.setText(message);
        binding.tvSetPwdDesc.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        binding.tvSetPwdTitle.setText(title);
        binding.tvSetPwdTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTips(String message) {
        binding.tvBannerMessage.setText(message);
        binding.tvBannerMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    /**
     * Receives the encrypted password, the ek value returned by SecretDataGenerator and the
     * timestamp used to encrypt it.
     */
    public interface Callback {
        void onNext(String password, String ek, String timestamp);
    }
}
