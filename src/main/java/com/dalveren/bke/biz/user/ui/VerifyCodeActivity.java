/*
 * Runs the one-time code entry screen: a code field is tied to an on-screen digit keyboard, and a
 * full six-character entry is sent to VerifyCodeViewModel for checking. View-model events are
 * observed in initContentView and turned into title changes, dialogs, biometric binding, error
 * flows and a finishing result. Behaviour that varies by variant goes to an IVerifyCodeActivity
 * looked up from ServiceRegistry at construction; it receives create, setup, UI, input,
 * activity-result and destroy callbacks. Each lifecycle override wraps the super call in
 * ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.bke.biz.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.ActivityVerifyCodeBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

@Route(path = "/user/verifycode")
public class VerifyCodeActivity extends MvvmActivity<ActivityVerifyCodeBinding, VerifyCodeViewModel> implements
        VerifyCodeEditText.OnCompleteInputListener {

    private static final String TAG = "VerifyCodeActivity";

    /**
     * Assigned in initContentView. The SMS observer still checks it for null before filling it.
     */
    private VerifyCodeEditText verifyCodeEditText;
    private KeyboardDigitalNumView dbKeyboardNumView;
    /**
     * Looked up once, in the constructor. Every delegate call below uses it without a null check.
     */
    private IVerifyCodeActivity verifyCodeActivityImpl;

    public VerifyCodeActivity() {
        // The constructor runs before onCreate, so the delegate exists by the time onCreate
        // forwards to it.
        verifyCodeActivityImpl = ServiceRegistry.getInstance().get(IVerifyCodeActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verifycode;
    }

    @Override
    public int getVariableId() {
        return BindingIds.BR_VIEW_MODEL;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Asks WindowUtils to apply its secure setting to this window before any code input is set
        // up.
        WindowUtils.getInstance().enableSecure(getWindow());
        dbKeyboardNumView = (KeyboardDigitalNumView) findViewById(R.id.keyboardView);
        verifyCodeEditText = (VerifyCodeEditText) findViewById(R.id.verify_code_view);
        // Registers this activity so that onCompleteInput runs once the field reports its input is
        // complete.
        verifyCodeEditText.setOnCompleteInputListener(this);
        verifyCodeEditText.bindWithKeyboardView(dbKeyboardNumView);
        viewModel.initContentView(getIntent().getExtras());
        // In OTP mode the inline title is hidden and the text goes to the screen title. Otherwise
        // the inline title view shows it.
        viewModel.viewEvents.titleResIdEvent.observe(this,
                pTitle -> {
                    AdapterCore.getLogHandler().debug(TAG, "viewModel.uc.pTitle::onChanged(" + pTitle + ")");
                    if (viewModel.shouldShowOtp()) {
                        binding.verifyCodeTitleText.setVisibility(View.GONE);
                        setTitle(pTitle);
                    } else {
                        binding.verifyCodeTitleText.setText(pTitle);
                    }
                });
        viewModel.viewEvents.progressEvent.observe(this,
                visible -> {
                    AdapterCore.getLogHandler().debug(TAG, "viewModel.uc.pTvCannotReceiveVisibilityChanged::onChanged(" + visible + ")");
                    // The emitted value goes straight to setVisibility, so it must be a View
                    // visibility constant such as View.GONE.
                    binding.cannotReceiveText.setVisibility(visible);
                });
        viewModel.viewEvents.smsCodeEvent.observe(this,
                pText -> {
                    AdapterCore.getLogHandler().debug(TAG, "viewModel.uc.pSetVerifyCodeEditText::onChanged()");
                    if (verifyCodeEditText != null) {
                        verifyCodeEditText.setText(pText);
                    }
                });
        viewModel.buses.pendingEvent.observe(this,
                bundle -> {
                    AdapterCore.getLogHandler().debug(TAG, "bioPinSuccess onChanged");
                    // This activity is passed as the host so the view model can start biometric
                    // binding with the pending bundle.
                    viewModel.startBiometricBind(this, bundle);
                });
        viewModel.buses.resultEvent.observe(this,
                bundle -> {
                    AdapterCore.getLogHandler().debug(TAG, "bioBindResult onChanged");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Returns the bundle as extras under result code 1005, then closes the screen.
                    setResult(1005, intent);
                    finish();
                });
        viewModel.eventHolder.bundleEvent.observe(this,
                bundle -> {
                    AdapterCore.getLogHandler().debug(TAG, "verify code oneTimeDialog:" + bundle.toString());
                    OneTimeHelper.get().showOneTimeDialog(this, bundle);
                });
        viewModel.viewEvents.errorFlowEvent.observe(this,
                errorResponseData -> {
                    ErrorFlowHelper.onErrorFlow(this, errorResponseData);
                });
        viewModel.viewEvents.dataErrorEvent.observe(this,
                bundle -> {
                    AdapterCore.getLogHandler().debug(TAG, "showDADialog:" + bundle.toString());
                    DialogUtils.showBodyDialogFromBundle(this, bundle);
                });
        viewModel.viewEvents.supportErrorEvent.observe(this,
                bundle -> {
                    AdapterCore.getLogHandler().debug(TAG, "showSADialog:" + bundle.toString());
                    DialogUtils.showSingleDialogFromBundle(this, bundle);
                });
        viewModel.viewEvents.resendModeEvent.observe(this,
                funcCode -> {
                    // Cannot-receive handling for the emitted function code is left entirely to
                    // the delegate.
                    verifyCodeActivityImpl.cannotReceive(this, binding, viewModel, funcCode);
                });
        // Called after every observer is registered, so anything it emits through these events
        // reaches them.
        viewModel.cancelVerifyCode();
        verifyCodeActivityImpl.initActivityBinding(this, viewModel, binding);
        binding.cannotReceiveText.setOnTouchListener(new OpacityTouchListener());
        // When the delegate returns true it has handled the UI. Only when it returns false in OTP
        // mode does the local updateUI run. If it returns false outside OTP mode, the inline title
        // is left as the observer set it.
        if (verifyCodeActivityImpl.updateUI(this, binding, viewModel, viewModel.getData())) {
            // Nothing is needed
        } else if (viewModel.shouldShowOtp()) {
            updateUI();
        }
    }

    /**
     * Fallback OTP layout: hides the inline title and uses the fixed verify-code title resource in
     * its place.
     */
    private void updateUI() {
        binding.verifyCodeTitleText.setVisibility(View.GONE);
        setTitle(R.string.bke_title_activity_verify_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so base-class result handling runs before the delegate's.
        verifyCodeActivityImpl.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 当验证码输入完成，自动调校验接口
     */
    @Override
    public void onCompleteInput(VerifyCodeEditText view) {
        // Requires exactly six characters. For example, "12345" shows the invalid-PIN toast, while
        // "123456" goes on to the submit check.
        String code = view.getText();
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            // The INPUT_OTP trace and the check call happen only while the view model allows
            // submission. The delegate below is told about every six-character entry either way.
            if (viewModel.getCanSubmit()) {
                AdapterCore.getTraceIdHandler().recordEvent("INPUT_OTP");
                viewModel.checkVerifyCode(this, code);
            }
            verifyCodeActivityImpl.onCompleteInput(viewModel, view);
        } else {
            ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The begin and end markers wrap both super.onCreate and the delegate's onCreate, so both
        // fall inside the measured create phase.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        verifyCodeActivityImpl.onCreate(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down after super.onDestroy. The SMS retriever is stopped only when
        // the data's mode is "4", so viewModel.getData() must not be null here.
        super.onDestroy();
        verifyCodeActivityImpl.onDestroy(this);
        if ("4".equals(viewModel.getData().getMode())) {
            SmsRetrieverManager.getInstance().stop();
        }
    }

    @Override
    public void onToolbarBackPressed() {
        viewModel.sendVerifyCode();
    }

    @Override
    public boolean needConfirmBack() {
        return true;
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
