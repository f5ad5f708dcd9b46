/*
 * Runs a six-digit PIN check: digits typed on the on-screen keyboard are submitted through
 * PinCodeViewModel, and its event streams then drive the warning text, input reset, dialogs,
 * biometric binding and the returned result. initContentView must load the intent extras into the
 * view model before the leave dialog is set up, because that dialog depends on the scene. A
 * registry-supplied IVerifyPinCodeActivity receives the binding and the lifecycle, result, click
 * and input callbacks, and can replace the default UI update.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.PinCodeBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

/**
 * The router opens this activity by this path; the activity listens for completed input and for
 * clicks.
 */
@Route(path = "/user/verifypincode")
public class VerifyPinCodeActivity extends MvvmActivity<PinCodeBinding, PinCodeViewModel>
        implements VerifyCodeEditText.OnCompleteInputListener, SeabankClickListener {

    private static final String TAG = "VerifyPinCodeActivity";

    /**
     * Shows pin limit hints; it is looked up only near the end of initContentView.
     */
    private TextView warning;
    private KeyboardDigitalNumView dbKeyboardNumView;

    private VerifyCodeEditText verifyCodeEditText;
    /**
     * Fetched once when the instance is built and dereferenced without a null check in onCreate,
     * onDestroy and the other callbacks, so an implementation must be registered before this
     * activity is created.
     */
    private IVerifyPinCodeActivity verifyPinCodeActivityImpl = ServiceRegistry.getInstance().get(IVerifyPinCodeActivity.class);


    /**
     * In the ACTIVATE_TOUCHID scene this posts a false result to the view model instead of calling
     * finish; in any other scene it finishes the activity.
     */
    private void dealClick() {
        if ("ACTIVATE_TOUCHID".equals(viewModel.getData().getScene())) {
            viewModel.postResult(false, "");
        } else {
            finish();
        }
    }

    private void updateDialogContent() {
        // Runs before any use of interConfirmDialog, which every following line dereferences.
        sureInterConfirmDialog();

        // In FORGOT_PASSWORD_POST_LOGIN the negative button reads exit and the positive reads
        // stay, which is the reverse of the default confirm/cancel layout; the callbacks below
        // follow that swap.
        if (TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.getData().getScene())) {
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

        interConfirmDialog.setCancelable(false);
        // Each button first cancels the dialog, then calls dealClick only if it is the leave
        // button. In FORGOT_PASSWORD_POST_LOGIN, positive (stay) only closes and negative (exit)
        // leaves; in any other scene, positive (confirm) leaves and negative (cancel) only closes.
        interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void positiveButtonClick() {
                interConfirmDialog.cancel();
                if (!TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.getData().getScene())) {
                    dealClick();
                }
            }

            @Override
            public void negativeButtonClick() {
                interConfirmDialog.cancel();
                if (TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.getData().getScene())) {
                    dealClick();
                }
            }
        });
    }

    /**
     * Default PIN layout, used only when the implementation declines to update the UI: the
     * verify-code title is hidden, the warning tips are shown and the PIN title is set.
     */
    private void updateUI() {
        binding.tvVerifycodeTitle.setVisibility(View.GONE);
        binding.warningTips.setVisibility(View.VISIBLE);
        setTitle(R.string.bke_title_activity_verify_pincode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_pincode;
    }

    @Override
    public int getVariableId() {
        return BindingIds.BR_VIEW_MODEL;
    }

    /**
     * The order matters here: views are wired, extras are read, the dialog is configured and
     * observers are registered, and only then do the binding and UI update go to the
     * implementation.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        AdapterCore.getLogHandler().log(TAG, "initContentView");
        // Asks WindowUtils to enable its secure mode on this window before the input views are
        // wired.
        WindowUtils.getInstance().enableSecure(getWindow());
        dbKeyboardNumView = findViewById(R.id.keyboardView);
        verifyCodeEditText = findViewById(R.id.verify_code_view);
        // The digital keyboard view feeds the input field, and a completed entry is reported to
        // onCompleteInput.
        verifyCodeEditText.setOnCompleteInputListener(this);
        verifyCodeEditText.bindWithKeyboardView(dbKeyboardNumView);
        // Must come before updateDialogContent and any dealClick, since both read the scene from
        // viewModel.getData().
        viewModel.initFromBundle(getIntent().getExtras());
        updateDialogContent();

        // warning is only assigned further down in this method, hence the null guard inside.
        viewModel.events.pinLimitHint.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String strText) {
                AdapterCore.getLogHandler().log(TAG, "viewModel.uc.pSetWarningText::onChanged(" + strText + ")");
                if (warning != null) {
                    warning.setText(strText);
                }
            }
        });

        // A non-empty value is written into the input field; an empty or null value clears the
        // field with animation.
        viewModel.events.errorHint.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                // the entered code is not written to the log
                AdapterCore.getLogHandler().log(TAG, "viewModel.uc.pSetVerifyCodeEditText::onChanged("
                        + (TextUtils.isEmpty(text) ? "" : "***") + ")");
                if (verifyCodeEditText != null) {
                    if (TextUtils.isEmpty(text)) {
                        verifyCodeEditText.clearInputWithAnimation();
                    } else {
                        verifyCodeEditText.setText(text);
                    }
                }
            }
        });

        // Each pending bundle starts biometric binding, with this activity passed as the context.
        viewModel.buses.pendingEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "bioPinSuccess onChanged");
                viewModel.startBiometricBind(VerifyPinCodeActivity.this,
                        bundle);
            }
        });

        // Returns the bundle's extras to the caller under result code 1005 and closes the screen.
        viewModel.buses.resultEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "bioBindResult onChanged");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(1005, intent);
                VerifyPinCodeActivity.this.finish();
            }
        });

        // OneTimeHelper shows its one-time dialog from the bundle; the whole bundle is logged
        // first.
        viewModel.events.unusedEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "verify pin oneTimeDialog:" + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(VerifyPinCodeActivity.this, bundle);
            }
        });

        viewModel.events.extraEvent.observe(this, bundle -> ErrorFlowHelper.onErrorFlow(this, bundle));

        // Body dialog and single dialog (next observer) are both built by DialogUtils straight
        // from the bundle.
        viewModel.events.dataErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showBodyDialogFromBundle(VerifyPinCodeActivity.this, bundle);
            }
        });

        viewModel.events.secondaryErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleDialogFromBundle(VerifyPinCodeActivity.this, bundle);
            }
        });

        warning = findViewById(R.id.warning_tips);

        // The implementation gets the binding only after every observer and view lookup above is
        // done.
        verifyPinCodeActivityImpl.initActivityBinding(this, viewModel, binding);

        binding.tvForgotPin.setOnTouchListener(new OpacityTouchListener());

        // The implementation's updateUI runs first. The default updateUI applies only when it
        // returns false and shouldShowPin is true; for example, false then true sets the PIN
        // title, while true from the implementation skips the default.
        if (!verifyPinCodeActivityImpl.updateUI(this, binding, viewModel, viewModel.getData())) {
            if (viewModel.shouldShowPin()) {
                updateUI();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Base handling runs first, then the implementation sees the same request code, result
        // code and data.
        verifyPinCodeActivityImpl.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Accepts exactly six characters. For example, 123456 is submitted when PIN entry is enabled,
     * and the implementation is told in either case; 12345 or empty text falls through to the
     * invalid-PIN toast.
     */
    @Override
    public void onCompleteInput(VerifyCodeEditText editText) {
        String text = editText.getText();
        if (!TextUtils.isEmpty(text) && text.length() == 6) {
            if (viewModel.getPinEnabled()) {
                AdapterCore.getTraceIdHandler().record("INPUT_PIN");
                viewModel.submitPin(this, text);
            }
            // Runs even when PIN entry is disabled; the return skips the toast.
            verifyPinCodeActivityImpl.onCompleteInput(viewModel, editText);
            return;
        }
        ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createBegin and createEnd bracket both the super call and the implementation's
        // onPostCreate, so that hook falls inside the bracket.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        verifyPinCodeActivityImpl.onPostCreate(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The implementation is notified only after the base class has finished destroying.
        verifyPinCodeActivityImpl.onActivityDestroy(this);
    }

    @Override
    public void onSeabankClick(View v) {
        // Every click goes to the implementation together with the view model and the binding.
        if (verifyPinCodeActivityImpl.onActivityClickWithModel(this, viewModel, binding, v)) {
        }
    }

    @Override
    public boolean needConfirmBack() {
        // Returns true on every call.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Hands each click to ClickDebouncer, with this activity passed as the listener.
        ClickDebouncer.handleClick(this, view);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start each wrap the super call between the matching
        // ActivityLifecycleManager begin and end calls, as onCreate does.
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
