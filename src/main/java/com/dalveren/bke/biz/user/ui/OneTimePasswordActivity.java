/*
 * Screen routed at /user/onetimepassword where the user types a one-time password on a custom
 * in-app keyboard and submits it for checking. initContentView loads data from the intent extras,
 * enables secure mode on the window, fills the titles, then either puts a view from the
 * service-registry hook into the password container or wires its own input through
 * initInputContainer. The keyboard confirm key and the reset button both read pwdField, decrypt it
 * when the visibility flag is true, and pass it to checkOneTime. Error events from the view model
 * open dialogs built from a bundle.
 */
package com.dalveren.bke.biz.user.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.ActivityOneTimePasswordBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

/**
 * 系统默认密码页面 (用户认证)
 */
@Route(path = "/user/onetimepassword")
public class OneTimePasswordActivity extends MvvmActivity<ActivityOneTimePasswordBinding, OneTimePasswordViewModel> implements SeabankClickListener {

    private static final String TAG = "OneTimePasswordActivity";
    /**
     * View returned by the hook; null means the default input built in initInputContainer is used
     * instead.
     */
    private View inputContainer;

    /**
     * Looked up once per activity instance during field initialisation; its methods are called
     * without a null check, so the registry has to provide an implementation.
     */
    private IOneTimePasswordActivity oneTimePasswordActivityImpl = ServiceRegistry.getInstance().get(IOneTimePasswordActivity.class);

    /**
     * Focuses the field and opens the custom keyboard for it, but only when the field exists and
     * is visible; in any other case nothing happens.
     */
    private void autoFocus(final EditText editText) {
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardViewManager.getInstance().showKeyboard(OneTimePasswordActivity.this, editText);
        }
    }

    /**
     * Default input setup, run only when the hook returns no view. It enables the reset button
     * while the input event carries a non-empty string, moves the field onto the custom keyboard,
     * caps it at 16 characters, and configures the keyboard on each focus gain.
     */
    private void initInputContainer() {
        binding.btnResetPassword.setOnClickListener(this);
        viewModel.events2.inputEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mPassword) {
                // An empty string disables the button and any non-empty one enables it; the posted
                // value is read without a null check.
                binding.btnResetPassword.setEnabled(mPassword.length() > 0);
            }
        });
        // 初始化自定义键盘流程
        binding.etOneTimePassword.setUsingSystemBkd(false);
        // Registering the field with the keyboard manager is what lets the custom keyboard serve
        // it once the system keyboard is turned off on the line above.
        KeyboardViewManager.getInstance().addCustomEditTexts(binding.etOneTimePassword);

        binding.etOneTimePassword.setMaxLength(16);
        binding.bkePwd.setOnEditTextFocusChangeDelegate(
            (v, hasFocus) -> {
                // Keyboard type 10 and the callbacks are applied again on each focus gain, because
                // the keyboard view is fetched from the manager each time and may be null, in
                // which case only the type is set.
                if (hasFocus) {
                    //设置键盘类型
                    KeyboardViewManager.getInstance().setKeyboardType(this, 10);
                    //设置键盘回调
                    KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
                    if (keyboardView != null) {
                        keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                        keyboardView.setKeyClickCallBack(keyClickCallBack);
                        keyboardView.setDefaultRegulationInterface(regulationInterface);
                        keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(this, R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                        keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                        keyboardView.setConfirmKeyTypeface(Typeface.create(this.getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
                    }
                }
            });
        // Opens the keyboard straight away when the field is visible, so the user can type without
        // tapping first.
        autoFocus(binding.etOneTimePassword);
        //设置密码100%可见
        viewModel.pwdVisibleEvent.setValue(Boolean.TRUE);
        // With the flag now true, needEncrypt returns true and the field encrypts through
        // securityCryptoInterface, which is why both submit paths decrypt pwdField before
        // checking.
        binding.etOneTimePassword.setSecurityInterface(securityCryptoInterface);
    }

    /**
     *  ui
     */
    private void initUI(){
        // Title and subtitle are format strings filled with the display name and the scene code
        // from the view model, so initData must have run before this.
        String message = String.format(getResources().getString(R.string.bke_title_receive_password_request), viewModel.getDisplayName());
        binding.tvOneTimeTitle.setText(message);
        String description = String.format(getResources().getString(R.string.bke_description_enter_otp_password_with_contact), viewModel.getSceneCode());
        binding.tvOneTimeSubTitle.setText(description);
    }

    /**
     * Encrypts with the view model's encrypter when one is set and otherwise returns the text
     * unchanged.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {

        @Override
        public String encrypt(String rawData) {
            if (viewModel.encrypter != null) {
                return viewModel.encrypter.encrypt(rawData);
            }
            return rawData;
        }

        @Override
        public boolean needEncrypt() {
            // Follows pwdVisibleEvent and defaults to true while it holds no value; for example
            // null gives true and FALSE gives false.
            return viewModel.pwdVisibleEvent.getValue() != null ? viewModel.pwdVisibleEvent.getValue() : true;
        }
    };

    /**
     * Callbacks from the custom keyboard: confirm submits the password, and the other keys pass
     * this callback to KeyboardKeyHelper.
     */
    private KeyboardBaseView.KeyCallback keyClickCallBack = new KeyboardBaseView.KeyCallback() {
        @Override
        public void onKeyConfirm() {
            String decryptedPassword = viewModel.pwdField.get();
            // When the flag is true the stored value is decrypted before the check; otherwise it
            // is passed to checkOneTime as stored.
            if (viewModel.pwdVisibleEvent.getValue() != null && viewModel.pwdVisibleEvent.getValue()) {
                AdapterCore.getLogHandler().log(TAG, "one time pwd with decrypt");
                decryptedPassword = viewModel.encrypter.decrypt(decryptedPassword);
            }
            viewModel.checkOneTime(OneTimePasswordActivity.this, decryptedPassword);
        }

        @Override
        public void onKeyDelete() {
            KeyboardKeyHelper.releaseKey(this);
        }

        @Override
        public void onKeyAdd(String keyData) {
            KeyboardKeyHelper.setKeyText(this, keyData);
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
     * Rule handed to the keyboard: true once the field holds at least one character, false while
     * it is empty.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> binding.etOneTimePassword.getText().length() > 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch runs first, and the keyboard manager then gets the event together
        // with that result and decides the value returned.
        boolean dis = super.dispatchTouchEvent(ev);
        return KeyboardViewManager.getInstance().onDispatchTouchEvent(this, ev, dis);

    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_one_time_password;
    }

    /**
     * Binding variable id under which the view model is set on the layout.
     */
    @Override
    public int getVariableId() {
        return com.dalveren.bke.biz.user.user_updatepwd.BR.viewModel;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    /**
     * Order matters: initData precedes initUI, which reads the display name and scene code, and
     * the input is set up before the text watcher is attached to the password field.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        //初始化数据
        viewModel.initData(getIntent().getExtras());

        WindowUtils.getInstance().enableSecure(getWindow());
        //initUI
        initUI();
        //初始化布局控件
        inputContainer = oneTimePasswordActivityImpl.bindPwdLayoutView(this, binding, viewModel);
        // Only one of the two paths runs: a hook view replaces whatever the container holds, and
        // without one the default input is wired.
        if(inputContainer!=null){
            binding.pwdContainer.removeAllViews();
            binding.pwdContainer.addView(inputContainer);
        }else {
            initInputContainer();
        }

        // Replaces the toolbar icon with a close icon whose click calls showConfirmDialog; skipped
        // when there is no toolbar.
        if (null != mToolbar) {
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            mToolbar.setNavigationOnClickListener(v -> showConfirmDialog());
        }

        // Two error channels: daErrorEvent opens a body dialog and saErrorEvent a single dialog,
        // each built from the posted bundle after it is logged.
        viewModel.events.daErrorEvent.observe(this, (bundle) -> {
            AdapterCore.getLogHandler().log(TAG, "showDADialog:" + bundle.toString());
            DialogUtils.showBodyDialogFromBundle(this, bundle);
        });
        viewModel.events.saErrorEvent.observe(this, (bundle) -> {
            AdapterCore.getLogHandler().log(TAG, "showSADialog:" + bundle.toString());
            DialogUtils.showSingleDialogFromBundle(this, bundle);
        });

        // 添加密码监听
        binding.etOneTimePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // After each edit the view model applies the current visibility flag to the field
                // again.
                viewModel.togglePasswordVisibility(viewModel.pwdVisibleEvent, binding.etOneTimePassword);
            }
        });

    }

    /**
     * The hook sees each click first, and a true result stops the default handling. By default
     * only the reset button is handled, with the same decrypt-then-check steps as the keyboard
     * confirm key.
     */
    @Override
    public void onSeabankClick(View v) {
        //个性化无需处理
        if (oneTimePasswordActivityImpl.onActivityClickWithModel(this, viewModel, binding, v)) {
            return;
        }

        // 默认UI处理
        int id = v.getId();
        if (id == R.id.btn_reset_password) {
            //校验密码
            String decryptedPassword = viewModel.pwdField.get();
            if (viewModel.pwdVisibleEvent.getValue() != null && viewModel.pwdVisibleEvent.getValue()) {
                AdapterCore.getLogHandler().log(TAG, "one time pwd with decrypt");
                decryptedPassword = viewModel.encrypter.decrypt(decryptedPassword);
            }
            viewModel.checkOneTime(this, decryptedPassword);
        }
    }

    @Override
    public void onClick(View v) {
        // Raw clicks go to ClickDebouncer together with this listener instead of being handled
        // here.
        ClickDebouncer.handleClick(this, v);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override wraps the super call in begin and end calls to the lifecycle
        // manager, so the manager brackets the whole framework callback.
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
