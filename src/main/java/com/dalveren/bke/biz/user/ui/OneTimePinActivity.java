/*
 * Screen routed at /user/onetimepin where the user enters a one-time PIN on a keypad in the
 * layout. Each keypad press is encrypted and appended to the code view, delete removes the last
 * character, and a complete input is checked for length and passed to checkPin. The message event
 * clears the input, error events open dialogs built from a bundle, and the service-registry hook
 * gets the activity, view model and binding once all of this is wired.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.ActivityOneTimePinBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.ClickActionListener;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

/**
 * 系统默认PIN码页面 (用户认证)
 */
@Route(path = "/user/onetimepin")
public class OneTimePinActivity extends MvvmActivity<ActivityOneTimePinBinding, OneTimePinViewModel>
        implements VerifyCodeEditText.OnCompleteInputListener, ClickActionListener {
    /**
     * Fetched during field initialisation and called in initContentView without a null check, so
     * the registry has to provide an implementation.
     */
    private IOneTimePinActivity oneTimePinActivityImpl = ServiceRegistry.getInstance().get(IOneTimePinActivity.class);

    private static final String TAG = "OneTimePinActivity";

    /**
     * ui
     */
    private void initUI(){
        // Both texts are filled from view model data, so initData has to run before initUI.
        String message = String.format(getResources().getString(R.string.bke_title_receive_pin_request), viewModel.getDisplayName());
        binding.tvOneTimeTitle.setText(message);
        String description = String.format(getResources().getString(R.string.bke_description_enter_otp_pin_with_contact), viewModel.getSceneCode());
        binding.tvOneTimeSubTitle.setText(description);
        // INVISIBLE hides the touch ID key on the keypad but keeps its space in the layout, unlike
        // GONE.
        binding.userKeyboard.getTouchIdView().setVisibility(View.INVISIBLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_one_time_pin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Order: data first, then UI and the toolbar, then the listeners and observers, and the hook
     * last, so it receives a fully wired binding.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        //初始化数据
        viewModel.initData(getIntent().getExtras());

        WindowUtils.getInstance().enableSecure(getWindow());
        //initUI
        initUI();
        if (null != mToolbar) {
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            mToolbar.setNavigationOnClickListener(v -> showConfirmDialog());
        }

        // This activity receives both the completed input and every keypad action.
        binding.verifyCodeView.setOnCompleteInputListener(this);
        binding.userKeyboard.setClickActionListener(this);

        viewModel.events.messageEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // A non-empty message clears the input with an animation; an empty or null one
                // clears it at once by setting empty text.
                if (!TextUtils.isEmpty(error)) {
                    binding.verifyCodeView.clearInputWithAnimation();
                } else {
                    //去除动画
                    binding.verifyCodeView.setText("");
                }
            }
        });

        // daErrorEvent opens a body dialog and saErrorEvent a single dialog, each built from the
        // posted bundle after it is logged.
        viewModel.events.daErrorEvent.observe(this, (bundle) -> {
            AdapterCore.getLogHandler().log(TAG, "showDADialog:" + bundle.toString());
            DialogUtils.showBodyDialogFromBundle(this, bundle);
        });
        viewModel.events.saErrorEvent.observe(this, (bundle) -> {
            AdapterCore.getLogHandler().log(TAG, "showSADialog:" + bundle.toString());
            DialogUtils.showSingleDialogFromBundle(this, bundle);
        });

        oneTimePinActivityImpl.initActivityBinding(this, viewModel, binding);
    }

    @Override
    public void clickAction(String action) {
        //删除
        if ("delete".equals(action)) {
            String text = binding.verifyCodeView.getText();
            // Delete on empty input does nothing; for example "ab" becomes "a".
            if (!TextUtils.isEmpty(text)) {
                binding.verifyCodeView.setText(text.substring(0, text.length() - 1));
            }
        } else {
            // Each key is passed through encrypt before being appended, so the input holds the
            // encrypted form and verify receives that form.
            String encryptKey = viewModel.encrypter.encrypt(action);
            String temp = binding.verifyCodeView.getText() + encryptKey;
            binding.verifyCodeView.setText(temp);
        }
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText verifyCodeView) {
        String code = verifyCodeView.getText();
        // Empty input, or any length other than 6, shows a failure toast and returns without
        // calling checkPin; for example 5 characters shows the toast, and 6 pass the text as held
        // in the view to checkPin.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"));
            return;
        }
        viewModel.checkPin(this, code);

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
