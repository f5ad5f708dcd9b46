/*
 * A React Native view that collects a password within configured minimum and maximum lengths, with
 * a custom keyboard and a forgot link. The constructor resolves the current Activity, inflates the
 * layout and asks the registered IDBPasswordVerifyView for an input container. Only when that
 * returns null does the view wire its own EditText to KeyboardViewManager. Keyboard confirm and
 * the submit button both end in next, which hands the raw field text to Callback.onNext. The
 * forgot link calls onTransform, and measureHalfScreenHeight reports through onHalfHeight. hidePwd
 * is shared by processCrypto and the keyboard's SecurityCryptoInterface.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.annotation.SuppressLint;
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
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.util.UiUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.PasswordVerifyBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;
import com.dalveren.bke.lib.jni.CharacterCryptoWrapper;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class DBPasswordVerifyView extends DBBaseView implements SeabankClickListener {
    public static final String TAG = "DBPasswordVerifyView";
    private static final int DEFAULT_KEYBOARD_HEIGHT = 255; // 软键盘默认高度，单位dp
    private Callback mCallback;
    private View inputContainer;
    private final Activity mActivity;
    /**
     * Fetched once per instance and used in the constructor, onSeabankClick and setWarningTips
     * without a null check, so an implementation must be registered before this view is created.
     */
    private IDBPasswordVerifyView dbPasswordVerifyViewImpl = ServiceRegistry.getInstance().get(IDBPasswordVerifyView.class);

    /**
     * Tracks whether etPassword is masked. It is seeded from the transformation after the keyboard
     * is shown and inverted by processCrypto whenever it and the mask disagree.
     */
    private boolean hidePwd;
    /**
     * Inflated without a parent during field initialisation; the constructor attaches its root
     * with addView.
     */
    private final PasswordVerifyBinding binding = PasswordVerifyBinding.inflate(LayoutInflater.from(getContext()));
    private final CharacterCryptoWrapper characterCryptoManager = new CharacterCryptoWrapper();

    /**
     * Given to the keyboard on focus. needEncrypt reports the live hidePwd value, and encrypt
     * forwards to decodeStringA.
     */
    private final KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String enString) {
            return characterCryptoManager.decodeStringA(enString);
        }

        @Override
        public boolean needEncrypt() {
            return hidePwd;
        }
    };

    public DBPasswordVerifyView(@NonNull Context context) {
        this(context, null);
    }

    private boolean hasPasswordTransformation(EditText editText) {
        return editText != null && editText.getTransformationMethod() instanceof PasswordMaskTransformation;
    }

    /**
     * Field initialisers run before the constructor body, so both limits are ready when
     * bindPwdLayoutView and initEditTextKeyboard read them.
     */
    private final int pwdMinLength = getResources().getInteger(R.integer.bke_password_min_len);
    private final int pwdMaxLength = getResources().getInteger(R.integer.bke_password_max_len);

    private void initEditTextKeyboard() {
        // Turns off the system keyboard for this field and registers it with KeyboardViewManager
        // so the custom keyboard serves it.
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        binding.etPassword.setMaxLength(pwdMaxLength);
        binding.bkePwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus){
                // The keyboard view is fetched and configured again on every focus gain, replacing
                // its callbacks so that confirm submits this field's text.
                KeyboardViewManager.getInstance().setKeyboardType(mActivity, 10);
                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                if (keyboardView != null){
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setImeOptions(1);
                    keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyCallback() {

                        @Override
                        public void onKeyConfirm() {
                            // Confirm calls next with the raw, untrimmed text, just as the button
                            // does, whatever its length.
                            String pwd = binding.etPassword.getText().toString();
                            next(pwd);
                        }

                        @Override
                        public void onKeyAdd(String text) {
                            KeyboardKeyHelper.setKeyText(this, text);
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
                    });
                    // Checks the untrimmed length against both limits, while the button check
                    // below trims first. With a minimum of 6, "12345 " passes here but leaves the
                    // button disabled.
                    keyboardView.setDefaultRegulationInterface(() -> pwdMinLength <= binding.etPassword.getText().length()
                            && binding.etPassword.getText().length() <= pwdMaxLength);
                }
            }
        });
        // Focus is requested and the keyboard shown at once, so the field takes input as soon as
        // the view is built.
        binding.etPassword.setFocusable(true);
        binding.etPassword.setFocusableInTouchMode(true);
        binding.etPassword.requestFocus();
        KeyboardViewManager.getInstance().showKeyboard(mActivity, binding.etPassword);
        // Read after the keyboard setup so that hidePwd starts equal to the field's mask, and the
        // first edit does not rewrite the text.
        hidePwd = hasPasswordTransformation(binding.etPassword);
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The button depends on the trimmed length, so spaces alone never enable it.
                int length = s.toString().trim().length();
                binding.btnSetPassword.setEnabled(pwdMinLength <= length && length <= pwdMaxLength);
                // Runs after every edit, including the setText that processCrypto itself may
                // trigger.
                processCrypto();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children handle the touch first; KeyboardViewManager then gets the event and that result
        // and decides the final return value.
        boolean handle = super.dispatchTouchEvent(ev);
        if (mActivity != null) {
            handle = KeyboardViewManager.getInstance().onDispatchTouchEvent(mActivity, ev, handle);
        } else {
            AdapterCore.getLogHandler().logWarn(TAG, "--dispatchTouchEvent-- mActivity is null");
        }
        return handle;
    }

    /**
     * measure layout and callback for if need
     */
    public void measureHalfScreenHeight() {

        // reserve room for the keyboard, using the default height when there is no activity
        int keyboardHeight = mActivity == null ? DEFAULT_KEYBOARD_HEIGHT
                : KeyboardViewManager.getKeyboardHeight(mActivity, 10);
        // The height is in dp and is converted to pixels. The spacer is sized before measuring so
        // that the reported height includes room for the keyboard.
        binding.space.setMinimumHeight(DisplayUtils.dp2px(keyboardHeight));

        int halfScreenHeight = UiUtils.measureHalfScreenHeight(binding.getRoot());
        // Without a callback the layout is still measured, but nothing is reported.
        if (mCallback != null) {
            mCallback.onHalfHeight(this, halfScreenHeight);
        }
    }

    /**
     * No length or emptiness check happens here; that is left to the button state and the
     * receiver.
     */
    public void next(String password) {
        if (mCallback != null) {
            mCallback.onNext(this, password);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters the Activity and hides the keyboard so the keyboard is not left open after
        // this view is removed.
        super.onDetachedFromWindow();
        if (mActivity != null) {
            KeyboardViewManager.getInstance().unregisterActivity(mActivity);
            KeyboardViewManager.getInstance().hideKeyboard(mActivity);
        } else {
            AdapterCore.getLogHandler().logWarn(TAG, "mActivity is null");
        }
    }

    @Override
    public void onSeabankClick(View view) {
        // The registered implementation handles the click first. Returning true skips the default
        // handling of the button and the forgot link.
        if (dbPasswordVerifyViewImpl.onActivityViewClick(mActivity,binding,view)) {
            return;
        }
        int id = view.getId();

        if (R.id.btn_set_password == id) {
            String pwd = binding.etPassword.getText().toString();
            next(pwd);
        } else if (R.id.tv_forgot == id) {
            if (mCallback != null) {
                mCallback.onTransform(this);
            }
        }
    }

    /**
     * Acts only when hidePwd and the field's mask disagree. For example, with hidePwd true and the
     * field unmasked, non-empty text is replaced by its decodeStringC form and hidePwd becomes
     * false. With hidePwd false and the field masked, decodeStringA is used instead.
     */
    public void processCrypto() {
        boolean hidePwd = this.hidePwd;
        EditText editText = binding.etPassword;
        boolean hasTrans = hasPasswordTransformation(editText);
        if (hidePwd != hasTrans) {
            AdapterCore.getLogHandler().logDebug(TAG, "---hide pwd %s", hidePwd);
            String text = null;
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (hidePwd) {
                    text = characterCryptoManager.decodeStringC(editText.getText().toString());
                } else {
                    text = characterCryptoManager.decodeStringA(editText.getText().toString());
                }
            }
            // The flag flips before setText, so the watcher call that setText triggers finds the
            // two states matching and only logs.
            this.hidePwd = !hidePwd;
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
            }
        } else {
            AdapterCore.getLogHandler().logDebug(TAG, "---else hide pwd %s", hidePwd);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback callback) {
        mCallback = callback;
        binding.btnSetPassword.setOnClickListener(this);
        binding.tvForgot.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
        ViewClickAreaUtil.formatViewClickArea(binding.tvForgot);
    }

    public void setMessage(final CharSequence message) {
        binding.tvEnterPasswordDesc.setText(message);
    }

    public void setTitle(final CharSequence title) {
        // A null or empty title hides the title row; the text is set either way.
        binding.tvEnterPasswordTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        binding.tvEnterPasswordTitle.setText(title);
    }

    public void setTransformText(final CharSequence transformText) {
        // A null or empty value hides the forgot link; the text is set either way.
        binding.tvForgot.setVisibility(TextUtils.isEmpty(transformText) ? GONE : VISIBLE);
        binding.tvForgot.setText(transformText);
    }

    public void setWarningTips(final CharSequence errorText) {
        // When the registered implementation supplied the input container, warnings go to it;
        // otherwise the built-in input layout shows the error.
        if (inputContainer != null){
            dbPasswordVerifyViewImpl.setWarningTips(errorText);
        } else {
            binding.bkePwd.setErrorEnabled(true);
            binding.bkePwd.setError(errorText);
        }
    }

    public DBPasswordVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inside React Native the Activity comes from the themed context, elsewhere from
        // AppManager. A null result is only logged here.
        if (context instanceof ThemedReactContext) {
            AdapterCore.getLogHandler().logInfo(TAG, "context is ThemedReactContext");
            mActivity = ((ThemedReactContext) context).getCurrentActivity();
        } else {
            mActivity = AppManager.getInstance().getCurrentActivity();
        }

        if (mActivity == null) {
            AdapterCore.getLogHandler().logError(TAG, "currentActivity is null");
        }

        addView(binding.getRoot());
        this.setAllowRequestLayoutHack(true);

        // Both limits are passed so an external container can apply the same bounds. A non-null
        // result replaces pwdContainer's children, and the built-in keyboard setup is skipped.
        inputContainer = dbPasswordVerifyViewImpl.bindPwdLayoutView(mActivity, binding, this, pwdMaxLength, pwdMinLength, mCallback);
        if (inputContainer != null) {
            binding.pwdContainer.removeAllViews();
            binding.pwdContainer.addView(inputContainer);
        } else {
            initEditTextKeyboard();
        }
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
    }

    @Override
    public void onClick(View view) {
        ClickDebouncer.handleClick(this, view);
    }

    /**
     * The view manager below implements this and turns each call into a React Native event.
     */
    public interface Callback {
        void onHalfHeight(DBPasswordVerifyView view, int height);

        void onNext(DBPasswordVerifyView view, String password);

        void onTransform(DBPasswordVerifyView view);
    }

}
