/*
 * A fragment that handles PIN login: digits typed on an in-app keyboard build up a code in
 * verifyCodeView, and when that view reports the input complete, a six-character PIN is passed to
 * the view model's pin login. The view model's errorEvent and resetEvent drive the warning line
 * under the code. A biometric key on the same keyboard starts touch-id login instead. loginHelper,
 * taken from ServiceRegistry, is called at several lifecycle and input points. One second after
 * setup, a posted runnable checks whether the touch-id key is showing; that runnable is removed
 * again in onDestroy.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.user_login.databinding.FragmentLoginPinBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.ClickActionListener;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

/**
 * 描述: pin码登录
 */
public class LoginPinFragment extends LoginBaseFragment<FragmentLoginPinBinding, LoginQuickViewModel> implements VerifyCodeEditText.OnCompleteInputListener, ClickActionListener {

    private static final String TAG5 = "LoginPinFragment";

    /**
     * Resolved from the registry when the field is initialised and later dereferenced with no null
     * check, so an implementation has to be registered before this fragment is constructed.
     */
    private LifecycleFragmentCallback loginHelper = ServiceRegistry.getInstance().get(LifecycleFragmentCallback.class);

    /**
     * Held in a field so that onDestroy can remove exactly the instance that initContentView
     * posted.
     */
    private Runnable touchIdChecker = () -> checkTouchIdVisible();

    @Override
    public void clickAction(String text) {
        // The keyboard reports each key as text: "finger" starts biometric login, "delete" drops
        // the last character, and any other text is appended as typed.
        if ("finger".equals(text)) {
            AdapterCore.getTraceIdHandler().trackEvent("LOGIN_BIO");
            viewModel.startTouchId(getActivity());
            loginHelper.onFragmentSetup();
        } else if ("delete".equals(text)) {
            String content = binding.verifyCodeView.getText();
            if (!TextUtils.isEmpty(content)) {
                // For example, "1234" becomes "123"; an empty text is left alone, so substring is
                // never called with an end of -1.
                content = content.substring(0, content.length() - 1);
                binding.verifyCodeView.setText(content);
            }
        } else {
            // No length limit is applied here; verifyCodeView decides when the input is complete.
            binding.verifyCodeView.setText(binding.verifyCodeView.getText() + text);
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setupViews();
        super.initContentView(savedInstanceState);
        binding.verifyCodeView.setOnCompleteInputListener(this);
        binding.userKeyboard.setClickActionListener(this);

        // A non-empty message clears the code with an animation and shows the message in the error
        // colour; an empty or null message only clears the code and leaves the warning text
        // unchanged.
        viewModel.inputEvents.errorEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errMsg) {
                if (binding != null && binding.verifyCodeView != null) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        binding.verifyCodeView.clearInputWithAnimation();
                        binding.warningTips.setText(errMsg);
                        binding.warningTips.setTextColor(getResources().getColor(R.color.bke_error));
                    } else {
                        binding.verifyCodeView.setText("");
                    }
                }
            }
        });
        // Restores the default prompt and colour, the same values that initListeners sets.
        viewModel.inputEvents.resetEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (binding != null && binding.warningTips != null) {
                    binding.warningTips.setText(getResources().getString(R.string.bke_text_enter_your_pin));
                    binding.warningTips.setTextColor(getResources().getColor(R.color.bke_black_opacity_54));
                }
            }
        });
        loginHelper.onFragmentPause();
        // Runs once, 1000 ms later on the main thread.
        ThreadUtil.mainHandler.postDelayed(touchIdChecker, 1000);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText verifyCodeView) {
        String pin = verifyCodeView.getText();
        // Only exactly six characters go on to login; "12345", for example, shows the invalid-PIN
        // toast instead.
        if (!TextUtils.isEmpty(pin) && pin.length() == 6) {
            if (viewModel.isPinLoginEnabled()) {
                // The flag is cleared before login starts, so a second completion that arrives
                // while the flag is still false takes the else branch instead of starting another
                // login.
                viewModel.setPinLoginEnabled(false);
                AdapterCore.getLogHandler().logDebug(TAG5, "pinLogin:" + viewModel + "   " + TrueTimeController.getTrueTimeMillis());
                viewModel.loginWithPincode(pin, (LoginActivity) getActivity());
            } else {
                AdapterCore.getLogHandler().logInfo(TAG5, "isPinLoginEnable false!");
                Bundle bundle = new Bundle();
                // The user id is turned into a string and encrypted through KeyStoreUtils, then
                // handed to loginHelper under the key "uid".
                bundle.putString("uid", "" + KeyStoreUtils.getInstance().encryptString(LoginData.getInstance().getUserManager().getUserInfo().getUserId() + ""));
                loginHelper.onFragmentRestore(bundle);
            }
        } else {
            ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginHelper.onCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginHelper.onDestroy(this);
        // Removing the callback keeps a pending check from running after the fragment is
        // destroyed.
        ThreadUtil.mainHandler.removeCallbacks(touchIdChecker);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        viewModel.tryTouchIdLogin(getActivity(), binding.userKeyboard.getTouchIdView());
    }

    @Override
    public void onBindingCleared() {
        // INVISIBLE hides the touch-id key but keeps its space in the keyboard layout.
        binding.userKeyboard.getTouchIdView().setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewDataBinding createContentBinding() {
        return binding;
    }

    @Override
    public void initListeners() {
        binding.verifyCodeView.setText("");
        binding.warningTips.setText(getResources().getString(R.string.bke_text_enter_your_pin));
        binding.warningTips.setTextColor(getResources().getColor(R.color.bke_black_opacity_54));
    }

    public void setupViews() {
        viewModel.showWelcome(binding.tvLoginTitle);
        // The subtitle is only ever made visible here, and only when getFrom() is "videocall".
        if (viewModel.getFrom().equals("videocall")) {
            binding.tvLoginSubTitle.setVisibility(View.VISIBLE);
        }

        viewModel.updateTouchIdVisibility(binding.userKeyboard.getTouchIdView());

        // getActivity() returns null when the fragment is detached, and in that case the bottom UI
        // is not initialised.
        LoginFragmentHost loginFragmentHost = (LoginFragmentHost) getActivity();
        if (loginFragmentHost != null) {
            loginFragmentHost.initBottomUI();
        }
        loginHelper.initFragmentWithModel(this, viewModel, binding);
    }

    @Override
    public int getBindingVariable() {
        return BrConstants.VIEW_MODEL;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_pin;
    }

    private void checkTouchIdVisible() {
        View touchIcon = binding.userKeyboard.getTouchIdView();
        // loginHelper is called only when the touch-id key exists and is VISIBLE at the moment of
        // the check.
        if (touchIcon != null && touchIcon.getVisibility() == View.VISIBLE)
            loginHelper.onFragmentDestroy();
    }
}
