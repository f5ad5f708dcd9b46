/*
 * Password-entry screen that collects a password through an in-app custom keyboard and passes it
 * to PasswordViewModel.submitPassword. An IPasswordActivity implementation is taken from
 * ServiceRegistry and is asked first at several points. It may supply its own input layout, claim
 * clicks, or take over the UI update, and the activity falls back to its own behaviour only when
 * it returns null or false. In the default path, initInputContainer attaches the keyboard
 * callbacks, the length rule and the crypto interface to etPassword. Both the confirm key and the
 * submit button read viewModel.pwdField and decrypt it when pwdVisibleEvent holds true.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.EnterPasswordBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

@Route(path = "/user/enter_pwd")
public class PasswordActivity extends MvvmActivity<EnterPasswordBinding, PasswordViewModel> implements
        SeabankClickListener {
    private static final String TAG = "PasswordActivity";
    /**
     * Looked up once in the constructor, so it is already set when onCreate and initContentView
     * run.
     */
    private IPasswordActivity passwordActivityImpl;

    /**
     * View supplied by passwordActivityImpl for the password area; null means the default input
     * built by initInputContainer is used.
     */
    private View inputContainer;

    public PasswordActivity() {
        passwordActivityImpl = ServiceRegistry.getInstance().get(IPasswordActivity.class);
    }

    /**
     * Attached to the keyboard view each time the password field gains focus.
     */
    private KeyboardBaseView.KeyCallback keyClickCallBack = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            String pwd = viewModel.pwdField.get();
            // The null check must come first, because comparing a null Boolean with true would
            // unbox it and throw.
            if (viewModel.pwdVisibleEvent.getValue() != null && viewModel.pwdVisibleEvent.getValue() == true) {
                SLog.verbose(TAG, "auth pwd with decrypt");
                pwd = viewModel.seedEncryptor.decrypt(pwd);
            }
            viewModel.submitPassword(PasswordActivity.this, pwd);
        }

        @Override
        public void onKeyAdd(String s) {
            // Inside these callbacks "this" is the anonymous KeyCallback itself, not the activity,
            // and that object is what the helper receives.
            KeyboardKeyHelper.setKeyText(this, s);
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
     * Length rule given to the keyboard: true only when the typed length lies within the min and
     * max resource bounds, both inclusive. For example, with bounds 6 and 16, lengths 6 through 16
     * pass and 5 or 17 fail.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> {
        return (getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.getText().length()
                && binding.etPassword.getText().length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len));
    };

    /**
     * Shared by the keyboard view and the EditText. Encryption falls back to returning the
     * plaintext unchanged when seedEncryptor is null.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String plaintext) {
            if (viewModel.seedEncryptor != null) {
                return viewModel.seedEncryptor.encrypt(plaintext);
            }
            return plaintext;
        }

        @Override
        public boolean needEncrypt() {
            // When pwdVisibleEvent has no value yet, encryption is requested by default.
            if (viewModel.pwdVisibleEvent.getValue() != null) {
                return viewModel.pwdVisibleEvent.getValue();
            } else {
                return true;
            }
        }
    };

    /**
     * Does nothing for a null or non-visible field. The field is made focusable in both modes
     * before focus is requested, and then the custom keyboard is shown for it.
     */
    private void autoFocus(EditText editText) {
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardViewManager.getInstance().showKeyboard(this, editText);
        }
    }

    private void initInputContainer() {

        // Applies the same inclusive min/max check as regulationInterface, but to text from
        // textEvent, to enable or disable the submit button.
        viewModel.events.textEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pwd) {
                binding.btnSetPassword.setEnabled((getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= pwd.length()
                        && pwd.length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len)));
            }
        });

        //password
        binding.etPassword.setUsingSystemBkd(false);
        // The system keyboard is turned off on the line above, and the field is registered with
        // the manager so the custom keyboard serves it.
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        // This hard cap is fixed at 16 characters and does not read the max-length resource.
        binding.etPassword.setMaxLength(16);
        // The keyboard is set up again on every gain of focus: type 10, then, if a keyboard view
        // exists, this screen's crypto interface, ime option, key callback and length rule. Losing
        // focus does nothing.
        binding.bkePwd.setOnEditTextFocusChangeDelegate((view, hasFocus) -> {
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKeyboardType(this, 10);
                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
                if (keyboardView != null) {
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setImeOptions(1);
                    keyboardView.setKeyClickCallBack(keyClickCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                }
            }
        });


        // Each message from the view model is shown as the error text of the password layout.
        viewModel.events.messageEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String strMsg) {
                binding.bkePwd.setErrorEnabled(true);
                binding.bkePwd.setError(strMsg);
            }
        });

        // A warning appears only when exactly 2 or 1 attempts remain. Any other count leaves the
        // error area as it is.
        if (viewModel.getData().getRemainTimes() == 2) {
            binding.bkePwd.setErrorEnabled(true);
            binding.bkePwd.setError(getString(R.string.bke_error_password_times_desc_2));
        } else if (viewModel.getData().getRemainTimes() == 1) {
            binding.bkePwd.setErrorEnabled(true);
            binding.bkePwd.setError(getString(R.string.bke_error_password_times_desc));
        }
        // Seeded before the watcher is added, so needEncrypt and the decrypt checks have a value
        // before the first keystroke.
        viewModel.pwdVisibleEvent.setValue(viewModel.isPasswordHidden(binding.etPassword));
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After every edit, the view model recomputes pwdVisibleEvent from the field's
                // current state.
                viewModel.togglePasswordVisibility(viewModel.pwdVisibleEvent, binding.etPassword);
            }
        });

        binding.etPassword.setSecurityInterface(securityCryptoInterface);
        autoFocus(binding.etPassword);
    }

    /**
     * In the UPDATE_LOGIN_PASSWORD scene the negative button (Exit) finishes the activity and the
     * positive one (Stay) only closes the dialog. In other scenes the negative (Cancel) only
     * closes and the positive (Confirm) finishes. sureInterConfirmDialog runs before any use of
     * interConfirmDialog.
     */
    private void updateDialogContent() {
        sureInterConfirmDialog();

        if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getData().getScene())) {
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit)
                    .setPositiveId(R.string.bke_alert_stay_desc).setMsgId(R.string.bke_alert_leave_verify_page_content)
                    .setTitleId(R.string.bke_alert_leave_verify_page_title);
        } else {
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm).setMsgId(R.string.bke_toast_leave_confirm)
                    .setTitleId(R.string.bke_exit);
        }

        // Not cancelable, so the dialog closes only through one of its two buttons.
        interConfirmDialog.setCancelable(false);
        interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                interConfirmDialog.cancel();
                if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getData().getScene())) {
                    finish();
                }
            }

            @Override
            public void positiveButtonClick() {
                interConfirmDialog.cancel();

                if (!TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getData().getScene())) {
                    finish();
                }
            }
        });
    }

    /**
     * Fallback UI for the update-login-password case: it hides the top container and switches the
     * title and description to the verify-password texts.
     */
    private void updateUI() {
        binding.topContainer.setVisibility(View.GONE);
        setTitle(R.string.bke_title_verify_password);
        binding.tvEnterPasswordDesc.setText(R.string.bke_description_verify_password);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch runs first, and its result is passed to the keyboard manager, whose
        // return value becomes the final result.
        final boolean handled = super.dispatchTouchEvent(ev);
        return KeyboardViewManager.getInstance().onDispatchTouchEvent(this, ev, handled);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_enter_password;
    }

    @Override
    public int getVariableId() {
        return BindingIds.BR_VIEW_MODEL;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        WindowUtils.getInstance().enableSecure(getWindow());

        // Extras must be restored first, because bindPwdLayoutView, initInputContainer and
        // updateDialogContent all read viewModel.getData().
        viewModel.restoreFromBundle(getIntent().getExtras());
        inputContainer = passwordActivityImpl.bindPwdLayoutView(this, binding, viewModel);

        // When the implementation supplies a layout, it replaces pwdContainer's children and
        // initInputContainer is skipped. In that case none of the keyboard callbacks, the length
        // rule or the remaining-attempts warnings are set up here.
        if (inputContainer != null) {
            binding.pwdContainer.removeAllViews();
            binding.pwdContainer.addView(inputContainer);

        } else {
            initInputContainer();
        }
        updateDialogContent();

        // The view model's bundle events are turned into dialogs, and each bundle is logged first.
        viewModel.events.daEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().debug(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showBodyDialogFromBundle(PasswordActivity.this, bundle);
            }
        });

        viewModel.events.saEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().debug(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleDialogFromBundle(PasswordActivity.this, bundle);
            }
        });
        viewModel.eventHolder.bundleEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().debug(TAG, "verify pin oneTimeDialog:" + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(PasswordActivity.this, bundle);
            }
        });

        passwordActivityImpl.initActivityBinding(PasswordActivity.this, viewModel, binding);

        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());

        // The implementation returns true when it has updated the UI itself. Only otherwise is the
        // local updateUI applied, and only in the update-login-password case.
        if (!passwordActivityImpl.updateUI(PasswordActivity.this, binding, viewModel, viewModel.getData())) {
            if (viewModel.isUpdateLoginPassword()) {
                updateUI();
            }
        }
    }

    @Override
    public void onSeabankClick(View v) {
        // A true result from the implementation consumes the click before the local button
        // handling.
        if (passwordActivityImpl.onActivityClickWithModel(this, viewModel, binding, v)) return;
        if (v.getId() == R.id.btn_set_password) {
            String pwd = viewModel.pwdField.get();
            // Same decrypt-then-submit path as onKeyConfirm, so the button and the keyboard
            // confirm key submit identical values.
            if (viewModel.pwdVisibleEvent.getValue() != null && viewModel.pwdVisibleEvent.getValue() == true) {
                SLog.verbose(TAG, "auth pwd with decrypt");
                pwd = viewModel.seedEncryptor.decrypt(pwd);
            }
            viewModel.submitPassword(PasswordActivity.this, pwd);
        }
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public boolean needConfirmBack() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks go through ClickDebouncer with this activity as the listener.
        ClickDebouncer.handleClick(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the superclass call with matching begin/end calls on
        // ActivityLifecycleManager.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
