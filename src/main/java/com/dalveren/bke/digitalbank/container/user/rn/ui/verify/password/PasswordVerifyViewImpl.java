/*
 * Builds and drives the password-verify input. bindPwdLayoutView inflates a PasswordLayoutBinding,
 * keeps weak references to it and to the verify view, and attaches the field to the in-app
 * keyboard instead of the system one. The keyboard is given securityCallback, which runs
 * encryptor.decodeStringA on input whenever passwordHidden is true. On submit, through the confirm
 * key or the set-password button, the field text is run through decodeStringC before it goes to
 * DBPasswordVerifyView.next. passwordHidden is shared by the text watcher, the keyboard callbacks
 * and the static accessors. bindPwdLayoutView must run first, since setWarningTips and submit do
 * nothing without the stored references.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password;

import androidx.lifecycle.ViewModel;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBPasswordVerifyView;
import com.dalveren.bke.biz.user.user_common.databinding.PasswordVerifyBinding;
import com.dalveren.bke.digitalbank.enterprise.databinding.PasswordLayoutBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;
import com.dalveren.bke.lib.jni.CharacterCryptoWrapper;

import java.lang.ref.WeakReference;

import ph.seabank.seabank.R;

public class PasswordVerifyViewImpl implements IDBPasswordVerifyView {
    private static final String TAG = "DBPasswordVerifyViewImpl";

    /**
     * Records whether the field text is held in encoded form. It starts from the field's masking
     * at bind time and is flipped only in applyPasswordVisibility.
     */
    private boolean passwordHidden;
    /**
     * One encryptor per instance, shared by the keyboard's encrypt callback and the decoding done
     * on submit.
     */
    private final CharacterCryptoWrapper encryptor = new CharacterCryptoWrapper();
    /**
     * Weak references keep this object from holding the view and binding alive. Every use checks
     * get() and does nothing once they are collected.
     */
    private WeakReference<DBPasswordVerifyView> verifyViewRef;
    private WeakReference<PasswordLayoutBinding> bindingRef;

    /**
     * A field counts as masked only when its transformation is a PasswordMaskTransformation; a
     * null field counts as unmasked.
     */
    private boolean isMaskedPassword(EditText editText) {
        if(editText == null){
            return false;
        }
        return editText.getTransformationMethod() instanceof PasswordMaskTransformation;
    }

    private void applyPasswordVisibility(PasswordLayoutBinding binding) {
        final EditText pwdEditText = binding.passwordEdit;
        final boolean isUiHided = passwordHidden;
        final boolean isTextViewHide = isMaskedPassword(pwdEditText);
        // Work happens only when the flag and the field disagree. If the flag is true but the
        // field is no longer masked, the text goes through decodeStringC and the flag becomes
        // false. If the flag is false and the field is masked, the text goes through decodeStringA
        // and the flag becomes true.
        if (isUiHided != isTextViewHide) {
            AdapterCore.getLogHandler().debug(TAG, "---hide pwd %s", isUiHided);
            CharSequence newText = null;
            // re-encode the current text to match the new masking state
            if (pwdEditText.getText() != null && pwdEditText.getText().length() > 0) {
                if (isUiHided) {
                    newText = encryptor.decodeStringC(pwdEditText.getText().toString());
                } else {
                    newText = encryptor.decodeStringA(pwdEditText.getText().toString());
                }
            }
            // The flag flips even when the field is empty, so it keeps following the field's
            // masking. Only non-empty text is rewritten.
            this.passwordHidden = !isUiHided;
            if (!TextUtils.isEmpty(newText)) {
                // setText fires the text watcher, which calls this method again. The flag now
                // matches the field, so the second pass only logs and does not loop.
                pwdEditText.setText(newText);
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "---else hide pwd %s", isUiHided);
        }
    }

    /**
     * Configures the secure keyboard: crypto callback, confirm key handling and input length rule.
     */
    private void setupKeyboard(Activity activity, KeyboardBaseView.SecurityCryptoInterface security, KeyboardBaseView.RegulationInterface regulationInterface) {
        // The type is set on the manager for this activity before its view is fetched. If no view
        // comes back, none of the keyboard setup below is applied.
        KeyboardViewManager.getInstance().setKeyboardType(activity, 10);
        KeyboardView keyboard = KeyboardViewManager.getInstance().getKeyboardView(activity);
        if (keyboard != null) {
            keyboard.setSecurityCryptoInterface(security);
            keyboard.setImeOptions(1);
            // The confirm key repeats the set-password button's logic in onActivityViewClick (read
            // the field, decode with decodeStringC if hidden, call next), so the two paths must
            // change together.
            keyboard.setKeyClickCallBack(new KeyboardBaseView.KeyCallback() {
                @Override
                public void onKeyConfirm() {
                    // If either the binding or the verify view has been collected, confirm does
                    // nothing.
                    if (bindingRef != null && bindingRef.get() != null) {
                        String password = bindingRef.get().passwordEdit.getText().toString();
                        if (verifyViewRef != null && verifyViewRef.get() != null) {
                            String origin = password;
                            if (isPasswordHidden(PasswordVerifyViewImpl.this)) {
                                origin = getEncryptor(PasswordVerifyViewImpl.this).decodeStringC(password);
                            }
                            verifyViewRef.get().next(origin);
                        }
                    }
                }

                @Override
                public void onKeyAdd(String pressedKey) {
                    // The remaining key events go to KeyboardKeyHelper, which receives this
                    // callback as its first argument.
                    KeyboardKeyHelper.setKeyText(this, pressedKey);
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
            // The keyboard asks this rule whether the current input is acceptable. Here the rule
            // is the length range built in setupPasswordInput.
            keyboard.setDefaultRegulationInterface(regulationInterface);
        }
    }

    private void setupPasswordInput(@NonNull Activity activity,
                                    @NonNull PasswordLayoutBinding binding,
                                    @NonNull PasswordVerifyBinding hostBinding,
                                    @NonNull DBPasswordVerifyView view,
                                    int MAX_LENGTH,
                                    int MIN_LENGTH,
                                    DBPasswordVerifyView.Callback callback) {
        // The field is taken off the system keyboard and registered with the manager, so only the
        // in-app keyboard types into it.
        binding.passwordEdit.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.passwordEdit);

        binding.passwordEdit.setMaxLength(MAX_LENGTH);
        // The keyboard is configured again each time the field gains focus. The rule counts raw
        // length, so with a minimum of 6 and a maximum of 12, 5 characters fail and 6 pass.
        binding.bkePwdLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                setupKeyboard(activity, this.securityCallback, () -> MIN_LENGTH <= binding.passwordEdit.getText().length() && binding.passwordEdit.getText().length() <= MAX_LENGTH);
            }
        });
        binding.passwordEdit.setFocusable(true);
        binding.passwordEdit.setFocusableInTouchMode(true);
        // The focus delegate is installed before focus is requested. In the reverse order, the
        // first focus gain would happen with no delegate set.
        binding.passwordEdit.requestFocus();
        KeyboardViewManager.getInstance().showKeyboard(activity, binding.passwordEdit);

        // The flag is read from the field before the watcher is added, so the first edit starts in
        // sync and nothing is re-encoded.
        passwordHidden = isMaskedPassword(binding.passwordEdit);
        binding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button uses trimmed length, unlike the keyboard rule. With a range of 6 to
                // 12, "  12345  " counts as 5 and leaves the button disabled.
                final int length = s.toString().trim().length();
                hostBinding.btnSetPassword.setEnabled(MIN_LENGTH <= length && length <= MAX_LENGTH);
                // Each edit resyncs the stored flag with the field's masking.
                applyPasswordVisibility(binding);
            }
        });
    }

    /**
     * needEncrypt follows passwordHidden, so the keyboard runs decodeStringA on input only while
     * the text is held in encoded form.
     */
    private final KeyboardBaseView.SecurityCryptoInterface securityCallback = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String origin) {
            return getEncryptor(PasswordVerifyViewImpl.this).decodeStringA(origin);
        }

        @Override
        public boolean needEncrypt() {
            return isPasswordHidden(PasswordVerifyViewImpl.this);
        }
    };

    /**
     * Static accessors expose the instance's private state, such as the references, encryptor and
     * flag, to code outside it.
     */
    public static WeakReference getVerifyViewRef(PasswordVerifyViewImpl impl) {
        return impl.verifyViewRef;
    }

    public static CharacterCryptoWrapper getEncryptor(PasswordVerifyViewImpl impl) {
        return impl.encryptor;
    }

    public static boolean isPasswordHidden(PasswordVerifyViewImpl impl) {
        return impl.passwordHidden;
    }

    /**
     * Lets outside code resync the flag after it changes the field's transformation.
     */
    public static void refreshPasswordVisibility(PasswordVerifyViewImpl impl, PasswordLayoutBinding binding) {
        impl.applyPasswordVisibility(binding);
    }

    public static WeakReference getBindingRef(PasswordVerifyViewImpl impl) {
        return impl.bindingRef;
    }

    @Override
    public View bindPwdLayoutView(@NonNull Activity activity,
                              @NonNull PasswordVerifyBinding hostBinding,
                              @NonNull DBPasswordVerifyView view,
                              int MAX_LENGTH,
                              int MIN_LENGTH,
                              DBPasswordVerifyView.Callback callback) {
        // Each bind replaces both references, so an earlier binding is no longer reachable from
        // this object.
        this.verifyViewRef = new WeakReference<>(view);
        // Inflated with no parent; the caller attaches the returned root view.
        PasswordLayoutBinding binding = PasswordLayoutBinding.inflate(LayoutInflater.from(activity));
        bindingRef = new WeakReference<>(binding);
        setupPasswordInput(activity, binding, hostBinding, view, MAX_LENGTH, MIN_LENGTH, callback);
        return binding.getRoot();
    }

    @Override
    public void setWarningTips(@NonNull CharSequence tips) {
        // Does nothing when no binding has been bound yet or the binding has been collected.
        if (bindingRef != null && bindingRef.get() != null) {
            bindingRef.get().bkePwdLayout.setErrorEnabled(true);
            bindingRef.get().bkePwdLayout.setError(tips);
        }
    }

    @Override
    public boolean onActivityViewClick(Activity activity, @NonNull ViewBinding hostBinding, View v) {
        int id = v.getId();
        // Only the set-password button is handled here; every other view id goes to the bridge.
        if (id == R.id.btn_set_password) {
            if (bindingRef != null && bindingRef.get() != null) {
                String password = bindingRef.get().passwordEdit.getText().toString();
                if (verifyViewRef != null && verifyViewRef.get() != null) {
                    String origin = password;
                    if (isPasswordHidden(PasswordVerifyViewImpl.this)) {
                        origin = getEncryptor(PasswordVerifyViewImpl.this).decodeStringC(password);
                    }
                    verifyViewRef.get().next(origin);
                    return true;
                }
            }
            // With the references gone, the click reports false and does not fall through to the
            // bridge.
            return false;
        }
        return BizUiBridge.onActivityClick(this, activity, hostBinding, v);
    }

    // The BizUiCallback hooks forward to BizUiBridge, passing this callback first.

    @Override
    public void initUi(Context context) {
        // The remaining hooks hold no logic, so this screen's lifecycle behaviour comes from the
        // bridge.
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public void releaseUi() {
        // Disposal happens in the bridge and does not clear the weak references held here.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, model, binding);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, model, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        // The result is the bridge's answer, passed through unchanged.
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, model, binding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, model, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, model, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public int getLayoutResId() {
        // The bridge chooses the layout resource for this callback instance.
        return BizUiBridge.getLayoutResId(this);
    }
}
