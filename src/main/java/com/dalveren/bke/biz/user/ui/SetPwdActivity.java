/*
 * Runs the screen where a user enters a new password twice, using a custom in-app keyboard instead
 * of the system one, and submits it through SetPwdViewModel. A service looked up from
 * ServiceRegistry at construction can supply its own layout, click handling, dialog choice and
 * title update; the built-in input fields are wired only when it supplies no layout. Text and
 * focus events on the two fields feed handlePwd, handleConfirmPwd and handlePwdWithConfirm, which
 * set field errors and tip icons and end in checkButtonEnable. When a field's flag in
 * viewModel.events (enabled for the first field, visible for the confirm field) is true, its text
 * is passed through seedEncryptor.decrypt before any check. Both the button and the keyboard's
 * confirm key submit the password.
 */
package com.dalveren.bke.biz.user.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.user_register.RegisterBR;
import com.dalveren.bke.biz.user.user_register.databinding.ActivitySetpwdBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

@Route(path = "/user/set_pwd")
public class SetPwdActivity extends MvvmActivity<ActivitySetpwdBinding, SetPwdViewModel> implements SeabankClickListener {

    private static final String TAG = "SetPwdActivity";
    /**
     * Looked up once in the constructor. Every later use calls it without a null check, so an
     * implementation must be registered before this activity is created.
     */
    private ISetPwdActivity setPwdActivityImpl;

    /**
     * The view the service returns from bindPwdLayoutView; when it is null, the default fields are
     * set up by initInputContainer.
     */
    private View inputContainer;

    public SetPwdActivity(){
        setPwdActivityImpl = ServiceRegistry.getInstance().get(ISetPwdActivity.class);
    }

    /**
     * Does nothing for a null or non-visible field. Otherwise it focuses the field, shows the
     * custom keyboard for it and binds that keyboard to the field, skipping the binding if the
     * manager returns no keyboard.
     */
    private void autoFocus(EditText editText) {
        if (null != editText && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardView keyboardView = KeyboardViewManager.getInstance().showKeyboard(this, editText);
            if(keyboardView != null){
                keyboardView.setInputView(editText);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void checkButtonEnable() {
        String password;
        String confirmPassword = binding.etPasswordConfirm.getText() != null ? binding.etPasswordConfirm.getText().toString() : "";


        // Each field's text is decrypted only when its own flag is true: visible governs the
        // confirm field and enabled governs the password field. These are the same flags the two
        // SecurityCryptoInterface objects report from needEncrypt.
        if (viewModel.events.visible.getValue() != null && viewModel.events.visible.getValue() == true) {
            confirmPassword = viewModel.seedEncryptor.decrypt(confirmPassword);
        }

        password = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (viewModel.events.enabled.getValue() != null && viewModel.events.enabled.getValue() == true) {
            password = viewModel.seedEncryptor.decrypt(password);
        }

        // TextUtils.isEmpty is also true for null, so a null result from decrypt becomes an empty
        // string here.
        if (TextUtils.isEmpty(password)) {
            password = "";
        }

        if (!TextUtils.isEmpty(password)
                && TextUtils.equals(password,confirmPassword) && viewModel.verifyPassword(password) == 0) {
            binding.bkePwd.setErrorEnabled(false);
            binding.bkePwdConfirm.setErrorEnabled(false);
            binding.ivLenTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
            binding.ivContentTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
            binding.btnSetPwd.setEnabled(true);
        } else {
            binding.btnSetPwd.setEnabled(false);
        }
    }

    /**
     * isEnd is true when the confirm field loses focus and false while typing or on gaining focus.
     * The error is then set, and checkButtonEnable always runs last so the button follows the new
     * state.
     */
    private void handleConfirmPwd(boolean isEnd) {
        String confirmPassword = binding.etPasswordConfirm.getText() != null ? binding.etPasswordConfirm.getText().toString() : "";
        String password = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (viewModel.events.visible.getValue() != null && viewModel.events.visible.getValue() == true) {
            confirmPassword = viewModel.seedEncryptor.decrypt(confirmPassword);
        }
        if (viewModel.events.enabled.getValue() != null && viewModel.events.enabled.getValue() == true) {
            password = viewModel.seedEncryptor.decrypt(password);
        }


        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPassword = "";
        }

        if (TextUtils.isEmpty(password)) {
            password = "";
        }

        // On leaving the field, an empty confirmation shows the cannot-be-empty error. A non-empty
        // confirmation that differs from a non-empty password shows the mismatch error.
        if (isEnd) {
            if (confirmPassword.length() == 0) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getString(R.string.bke_toast_password_cannot_null));
            } else if (confirmPassword.length() > 0 && password.length() > 0 && !TextUtils.equals(password, confirmPassword)) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        } else {
            // While typing, a mismatch is shown only once the confirmation is at least as long as
            // the password. For example, with password abc123, a confirmation of abc has length 3
            // < 6 and shows no error, while abd123 or abd1234 shows the mismatch.
            if (confirmPassword.length() > 0 && password.length() <= confirmPassword.length() && !TextUtils.equals(password, confirmPassword)) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        }

        checkButtonEnable();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void handlePwd(boolean isFirstInput) {
        String password = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (viewModel.events.enabled.getValue() != null && viewModel.events.enabled.getValue() == true) {
            password = viewModel.seedEncryptor.decrypt(password);
        }

        if (TextUtils.isEmpty(password)) {
            password = "";
        }

        // result bits: 1 -> content tip, 4 -> length tip, 2 -> strength too weak
        int ret = viewModel.verifyPassword(password);
        // A set bit shows the dot icon and a clear bit shows the passed icon. For example, ret 5
        // sets bits 1 and 4, so both tips show the dot, while ret 2 shows passed icons for both
        // tips but gives the weak-strength error outside first input.
        if (1 != (ret & 1)) {
            binding.ivContentTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
        } else {
            binding.ivContentTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_dot));
        }

        if (4 != (ret & 4)) {
            binding.ivLenTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
        } else {
            binding.ivLenTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_dot));
        }


        if (isFirstInput) {
            binding.bkePwd.setErrorEnabled(false);
        } else {
            // Outside first input, an empty password gets the cannot-be-empty error before the
            // strength bit is considered.
            if (TextUtils.isEmpty(password)) {
                binding.bkePwd.setErrorEnabled(true);
                binding.bkePwd.setError(getString(R.string.bke_toast_password_cannot_null));
            } else {
                if (2 == (ret & 2)) {
                    binding.bkePwd.setErrorEnabled(true);
                    binding.bkePwd.setError(getString(R.string.bke_toast_password_strength_weak));
                } else {
                    binding.bkePwd.setErrorEnabled(false);
                }
            }
        }

        checkButtonEnable();
    }

    /**
     * 仅在密码内容发生改变以及密码录入框获取到焦点时调用
     */
    private void handlePwdWithConfirm() {
        String confirmPassword = binding.etPasswordConfirm.getText() != null ? binding.etPasswordConfirm.getText().toString() : "";
        String password = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        if (viewModel.events.visible.getValue() != null && viewModel.events.visible.getValue() == true) {
            confirmPassword = viewModel.seedEncryptor.decrypt(confirmPassword);
        }
        if (viewModel.events.enabled.getValue() != null && viewModel.events.enabled.getValue() == true) {
            password = viewModel.seedEncryptor.decrypt(password);
        }
        if (!TextUtils.isEmpty(confirmPassword)) {
            if (!TextUtils.equals(password, confirmPassword)) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        }
    }

    /**
     * Installed while the password field has focus. Its confirm key moves focus and the keyboard
     * to the confirm field, and the other keys are handed to KeyboardKeyHelper.
     */
    private KeyboardBaseView.KeyCallback keyNextCallBack = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            autoFocus(binding.etPasswordConfirm);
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
    };

    /**
     * Reports whether the password field's current length lies within the minimum and maximum
     * given by the integer resources. It is installed as the keyboard's default regulation while
     * the password field has focus.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = ()->{
        int minCount = getResources().getInteger(R.integer.bke_seabank_pwd_min_len);
        int maxCount = getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
        Editable editable = binding.etPassword.getText();
        return minCount <= editable.length() && editable.length() <= maxCount;
    };

    /**
     * Installed while the confirm field has focus. Its confirm key submits the password the same
     * way the button does, but it ends with onContinueClick instead of onNextClick.
     */
    private KeyboardBaseView.KeyCallback keyConfirmCallBack = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            String password = "";
            if (null != binding.etPassword.getText()) {
                password = binding.etPassword.getText().toString();
            }


            if (viewModel.events.enabled.getValue() != null && viewModel.events.enabled.getValue() == true) {
                AdapterCore.getLogHandler().log(TAG, "set pwd with decrypt");
                password = viewModel.seedEncryptor.decrypt(password);
            }

            // Null and empty passwords are only logged; the submit below still runs with that
            // value.
            if (null == password) {
                AdapterCore.getLogHandler().log(TAG, "set pwd with null");
            } else if ("".equals(password)) {
                AdapterCore.getLogHandler().log(TAG, "set pwd with empty");
            }


            // The password is passed as both arguments, since the fields were already required to
            // match.
            viewModel.setPassword(SetPwdActivity.this, password, password);
            viewModel.onContinueClick();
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
    };

    /**
     * Sets up the two built-in fields for the custom keyboard, with the system keyboard off and a
     * maximum length of 16. It then installs focus and text handlers, focuses the password field,
     * and finally stores each field's hidden state in its flag and attaches its crypto interface.
     */
    private void initInputContainer(){
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPassword);
        binding.etPassword.setMaxLength(16);

        binding.etPasswordConfirm.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etPasswordConfirm);
        binding.etPasswordConfirm.setMaxLength(16);

        binding.bkePwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            String s = binding.etPasswordConfirm.getText() != null ? binding.etPasswordConfirm.getText().toString() : "";
            // On losing focus the password error is always evaluated. On gaining focus it is
            // suppressed only while the confirmation is still empty.
            handlePwd(hasFocus ? TextUtils.isEmpty(s) : false);
            if (hasFocus) {
                handlePwdWithConfirm();
                // Each focus change reconfigures the one shared keyboard with this field's IME
                // option, key callback, regulation and crypto interface. Without this step, keys
                // typed here would go to the other field's handlers.
                KeyboardViewManager.getInstance().setKeyboardType(SetPwdActivity.this, 10);

                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
                if(keyboardView != null){
                    keyboardView.setImeOptions(1);
                    keyboardView.setKeyClickCallBack(keyNextCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                    keyboardView.setSecurityCryptoInterface(firstSecurityCryptoInterface);
                }
            }
        });

        binding.bkePwdConfirm.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                handleConfirmPwd(false);
                KeyboardViewManager.getInstance().setKeyboardType(SetPwdActivity.this, 10);

                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
                if(keyboardView != null){
                    keyboardView.setImeOptions(0);
                    keyboardView.setKeyClickCallBack(keyConfirmCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationConfirmInterface);
                    keyboardView.setSecurityCryptoInterface(secondSecurityCryptoInterface);
                }
            } else {
                // Leaving the confirm field runs the stricter end-of-input check, so an empty or
                // mismatched confirmation is flagged.
                handleConfirmPwd(true);
            }
        });


        binding.bkePwd.setErrorIconDrawable(null);
        binding.bkePwdConfirm.setErrorIconDrawable(null);

        autoFocus(binding.etPassword);

        binding.bkePwd.setErrorEnabled(false);

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the visibility toggle, the password is rechecked, and then the confirm
                // field's mismatch state is refreshed because a change here can make an existing
                // confirmation match or stop matching.
                viewModel.togglePasswordVisibility(viewModel.events.enabled, binding.etPassword);
                String confirmPassword = binding.etPasswordConfirm.getText() != null ? binding.etPasswordConfirm.getText().toString() : null;
                handlePwd(TextUtils.isEmpty(confirmPassword));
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
                viewModel.togglePasswordVisibility(viewModel.events.visible, binding.etPasswordConfirm);
                handleConfirmPwd(false);
            }
        });

        // The flags start from each field's hidden state, and the decrypt steps and needEncrypt
        // read them afterwards. These calls run after autoFocus above, so handlers triggered by
        // that focus see the flags' earlier values.
        viewModel.events.enabled.setValue(viewModel.isPasswordHidden(binding.etPassword));
        viewModel.events.visible.setValue(viewModel.isPasswordHidden(binding.etPasswordConfirm));


        binding.etPassword.setSecurityInterface(firstSecurityCryptoInterface);
        binding.etPasswordConfirm.setSecurityInterface(secondSecurityCryptoInterface);

    }

    /**
     * Serves the password field: needEncrypt reports the enabled flag, and encrypt returns the
     * content unchanged when there is no seedEncryptor.
     */
    private KeyboardBaseView.SecurityCryptoInterface firstSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String content) {
            String result = content;
            if(viewModel.seedEncryptor != null){
                result = viewModel.seedEncryptor.encrypt(content);
            }
            return result;
        }

        @Override
        public boolean needEncrypt() {
            // An unset flag counts as true here. The decrypt checks elsewhere treat an unset flag
            // as false.
            boolean encrypt = true;
            if (viewModel.events.enabled.getValue() != null) {
                encrypt = viewModel.events.enabled.getValue();
            }
            return encrypt;
        }
    };

    /**
     * Same as firstSecurityCryptoInterface, except that needEncrypt reports the visible flag used
     * by the confirm field.
     */
    private KeyboardBaseView.SecurityCryptoInterface secondSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String content) {
            String result = content;
            if(viewModel.seedEncryptor != null){
                result = viewModel.seedEncryptor.encrypt(content);
            }
            return result;
        }

        @Override
        public boolean needEncrypt() {
            boolean encrypt = true;
            if (viewModel.events.visible.getValue() != null) {
                encrypt = viewModel.events.visible.getValue();
            }
            return encrypt;
        }
    };

    /**
     * Links the keyboard's regulation for the confirm field to the button state, so the rules in
     * checkButtonEnable govern both.
     */
    private KeyboardBaseView.RegulationInterface regulationConfirmInterface = () -> {
        return binding.btnSetPwd.isEnabled();
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch runs first, and its result is handed to the keyboard manager, whose
        // return value replaces it.
        boolean ret = super.dispatchTouchEvent(ev);
        return KeyboardViewManager.getInstance().onDispatchTouchEvent(this, ev, ret);
    }

    @Override
    public void onSeabankClick(View v) {
        // The service gets the first chance to handle any click; returning true skips the default
        // handling below.
        if(setPwdActivityImpl.onActivityClickWithModel(this, viewModel,binding,v)){
            return;
        }

        if (v.getId() == R.id.btn_set_pwd) {
            String password = "";
            if (null != binding.etPassword.getText()) {
                password = binding.etPassword.getText().toString();
            }

            // This repeats the decrypt and logging steps of keyConfirmCallBack's confirm key but
            // ends with onNextClick.
            if (viewModel.events.enabled.getValue() != null && viewModel.events.enabled.getValue() == true) {
                AdapterCore.getLogHandler().log(TAG, "set pwd with decrypt2");
                password = viewModel.seedEncryptor.decrypt(password);
            }

            if (null == password) {
                AdapterCore.getLogHandler().log(TAG, "set pwd with null2");
            } else if ("".equals(password)) {
                AdapterCore.getLogHandler().log(TAG, "set pwd with empty2");
            }


            viewModel.setPassword(SetPwdActivity.this, password, password);
            viewModel.onNextClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is notified only after the base class has finished its own teardown.
        setPwdActivityImpl.onActivityDestroy(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_setpwd;
    }

    @Override
    public int getVariableId() {
        return RegisterBR.VIEW_MODEL;
    }

    private void updateDialogContent() {
        // Runs before interConfirmDialog is configured below.
        sureInterConfirmDialog();

        String ret = viewModel.getData().getScene();

        // The scene decides which button leaves the screen. For UPDATE_LOGIN_PASSWORD, the
        // negative button, labelled exit, finishes the activity and the positive one stays. For
        // any other scene, the positive button, labelled confirm, finishes it and the negative one
        // only closes the dialog.
        if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", ret)) {
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit)
                    .setPositiveId(R.string.bke_alert_stay_desc)
                    .setMsgId(R.string.bke_alert_leave_verify_page_content)
                    .setTitleId(R.string.bke_alert_leave_verify_page_title);
        } else {
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .setMsgId(R.string.bke_toast_leave_confirm)
                    .setTitleId(R.string.bke_exit);
        }
        // Not cancelable, so the dialog can be dismissed only through one of its two buttons.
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
     * Hides the in-layout title and shows the title in the window title instead.
     */
    private void updateUI() {
        binding.tvSetPwdTitle.setVisibility(View.GONE);
        setTitle(R.string.bke_title_activity_set_pwd);
    }


    @Override
    public void initContentView(Bundle bundle) {
        // Secure-window mode is turned on before any password field is set up.
        WindowUtils.getInstance().enableSecure(getWindow());
        // The scene used by updateDialogContent comes from this data, so initData must run before
        // that dialog is built.
        viewModel.initData(getIntent().getExtras());
        inputContainer = setPwdActivityImpl.bindPwdLayoutView(this, binding, viewModel);
        if (inputContainer != null) {
            binding.pwdSetContainer.removeAllViews();
            binding.pwdSetContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }

        if (setPwdActivityImpl.needUpdateDialog()) {
            updateDialogContent();
        }
        viewModel.events.bindStartResult.observe(this, text ->{
            viewModel.bindBiometricsResult(this,text);
        } );

        viewModel.events.daError.observe(this, bundle12 -> {
            AdapterCore.getLogHandler().log(TAG,"showDADialog:"+bundle12.toString());
            DialogUtils.showBodyDialogFromBundle(this, bundle12);
        });

        viewModel.events.saError.observe(this, bundle12 -> {
            AdapterCore.getLogHandler().log(TAG,"showSADialog:"+bundle12.toString());
            DialogUtils.showSingleDialogFromBundle(this, bundle12);
        });
        viewModel.events.messageEvent.observe(this, this::showDelayedFailureNotice);

        viewModel.onViewShown();
        // The built-in title change applies only when the service does not handle the update and
        // checkFlowRequired returns true.
        if (!setPwdActivityImpl.updateUI(this, binding, viewModel, viewModel.getData())){
            if(viewModel.checkFlowRequired()){
                updateUI();
            }
        }

    }





    @Override
    public void onToolbarBackPressed() {
        viewModel.onBackClick();
    }

    private void showDelayedFailureNotice(@Nullable String text) {
        // The failure toast stays for 5000 ms, that is, five seconds.
        final long duration = 5000L;
        DialogUtils.showDelayedFailureToast(this, duration, text);
    }

    public void setErrorText(String error){
        AdapterCore.getLogHandler().log(TAG,"---setErrorText--- "+error);
        // A null or empty error is ignored and does not clear an error already shown.
        if(!TextUtils.isEmpty(error)){

            binding.bkePwd.setErrorEnabled(true);
            binding.bkePwd.setError(error);
        }

    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public boolean needConfirmBack(){
        return true;
    }

    @Override
    public void onClick(View view) {
        // Raw clicks go through ClickDebouncer rather than straight to onSeabankClick.
        ClickDebouncer.handleClick(this, view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets the super call with begin and end markers from
        // ActivityLifecycleManager.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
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
