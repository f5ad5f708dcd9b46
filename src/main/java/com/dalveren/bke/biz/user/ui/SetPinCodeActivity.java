/*
 * PIN entry screen that runs in a secure window with a custom keyboard whose keystrokes pass
 * through the view model's encrypter. The view model drives the UI through events3: the title,
 * clearing or filling the input, dialogs, and a bundle that opens a second SetPinCodeActivity for
 * confirmation. A confirming instance that succeeds posts CancelEvent and sets result 1010. The
 * instance that launched it sees that result in onActivityResult and finishes as well. A back
 * press sets RESULT_OK instead, so the launching instance only clears its input.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.event.CancelEvent;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.SetPinBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/setpincode")
public class SetPinCodeActivity extends MvvmActivity<SetPinBinding, SetPinViewModel> implements VerifyCodeEditText.OnCompleteInputListener {

    private static final String TAG = "SetPinCodeActivity";

    /**
     * Used both as the request code and as the success result code, so a resultCode of 1010 means
     * the launched instance completed.
     */
    private final int F_REQUEST_CODE = 1010;

    private ISetPinCodeActivity setPinCodeActivityImpl = ServiceRegistry.getInstance().get(ISetPinCodeActivity.class);

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_setpin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Private overload that opens another instance of this same screen with the given extras.
     */
    private void startActivityForResult(Bundle bundle) {
        Intent intent = new Intent(this, SetPinCodeActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, F_REQUEST_CODE);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // 禁止系统截屏、录屏和最近任务截屏。
        WindowUtils.getInstance().enableSecure(getWindow());
        // 侦听输入完成
        ((VerifyCodeEditText) findViewById(R.id.verify_code_view))
                .setOnCompleteInputListener(this);
        // Extras are loaded before the observers below are attached.
        viewModel.initData(getIntent().getExtras());
        // 键盘点击回调
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
        // 键盘的加密回调
        binding.keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
        viewModel.events3.descriptionEvent.observe(this, title -> binding.tvEnterPinTitle.setText(title));
        viewModel.events3.errorEvent.observe(this, text -> {
            // An empty value clears with an animation; for example, onActivityResult posts "" to
            // reset the field.
            if (TextUtils.isEmpty(text)) {
                binding.verifyCodeView.clearInputWithAnimation();
            } else {
                binding.verifyCodeView.setText(text);
            }
        });
        // 设置成功
        viewModel.events3.hintEvent.observe(this, success -> {
            // CancelEvent is posted before the result is set.
            EventBus.getDefault().post(new CancelEvent());
            setResult(F_REQUEST_CODE);
            // The constant is on the left, so a null scene falls through to the plain finish()
            // branch.
            if ("FORGOT_SECURE_PIN_PRE_LOGIN".equals(viewModel.getScene())) {
                CommonDialog dialog = new CommonDialog.Builder(this)
                        .setPositiveId(R.string.bke_btn_got_it)
                        .setTitleId(R.string.bke_popup_title_pin_update_success)
                        .setMsgId(R.string.bke_popup_subtitle_pin_update_success)
                        .build();
                dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        //点击「Got it」关闭当前页面
                        finish();
                    }

                    @Override
                    public void negativeButtonClick() {
                        // no op
                    }
                });
                // In this scene the page stays open until "Got it" is tapped; the negative button
                // leaves it open.
                setConfirmDialog(dialog);
                showConfirmDialog();
            } else if ("ONE_TIME_PIN".equals(viewModel.getScene())) {
                // The one-time-PIN scene shows a success dialog instead of finishing here.
                viewModel.showSuccessDialog(this, OneTimeType.ONETIMEPIN);
            } else {
                finish();
            }
        });
        // 弹出输入密码页
        viewModel.events3.bundleEvent.observe(this, bundle -> startActivityForResult(bundle));

        viewModel.events3.dataErrorEvent.observe(this, bundle -> {
            AdapterCore.getLogHandler().log(TAG, "showDADialog:" + bundle.toString());
            DialogUtils.showBodyDialogFromBundle(this, bundle);
        });
        viewModel.events3.secondaryErrorEvent.observe(this, bundle -> {
            AdapterCore.getLogHandler().log(TAG, "showSADialog:" + bundle.toString());
            DialogUtils.showSingleDialogFromBundle(this, bundle);
        });

        // 业务加载
        setPinCodeActivityImpl.initActivityBinding(this, viewModel, binding);
    }

    @Override
    public boolean needConfirmBack() {
        // Back confirmation is needed only while no first PIN is held; TextUtils.isEmpty also
        // treats null as empty.
        return TextUtils.isEmpty(viewModel.getFirstPin());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode. A 1010 from the child collapses this screen too,
        // while RESULT_OK (-1) from a child back press only clears the input.
        if (F_REQUEST_CODE == resultCode) {
            finish();
        } else if (resultCode == RESULT_OK) {
            // 确认PIN成功, 清空现有输入
            viewModel.events3.errorEvent.setValue("");
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so the launching instance receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Only the result is set here; closing is left to the caller of this hook.
     */
    @Override
    public void onToolbarBackPressed() {
        // 设置返回按钮RESULT_OK
        setResult(RESULT_OK);
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText editText) {
        String s = editText.getText();
        // Exactly six characters are required; for example, "12345" shows the invalid-PIN toast. A
        // full PIN while isChecking() is false is only logged and tracked, not submitted.
        if (!TextUtils.isEmpty(s) && s.length() == 6) {
            if (viewModel.isChecking()) {
                viewModel.submitPin(s);
            } else {
                AdapterCore.getLogHandler().log(TAG, "set pin code complete false!");
                AdapterCore.getTrackingHandler().trackEvent("SetPinCodeEnableEvent");
            }
        } else {
            ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_user_invalid_pin),
                    "failure"));
        }
    }

    /**
     * needEncrypt always reports true. encrypt returns the content unchanged when the view model
     * has no encrypter yet.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String content) {
            if (viewModel.encrypter != null) {
                return viewModel.encrypter.encrypt(content);
            }
            return content;
        }

        @Override
        public boolean needEncrypt() {
            return true;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        // The begin/end calls sit around super so the timed span includes the base class's
        // creation work.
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
