/*
 * Base for login screens that turns view-model events into UI reactions. initContentView
 * subscribes to the view model's event buses, scoped to the fragment's lifecycle. Error codes are
 * sorted into relogin, unbind, keep-binding or pass-through to the registry-supplied loginService,
 * and bundle events open dialogs or error flows. onActivityCreated then seeds the view model's
 * data from the host activity's intent extras. Subclasses provide the binding, listeners and data,
 * and react in onBindingCleared.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.BizActivity;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.model.UserAuthModel;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;
import com.dalveren.bke.lib.spi.ServiceRegistry;

/**
 * VM must be a LoginViewModel over UserAuthModel, because every handler below casts viewModel to
 * LoginViewModel.
 */
public abstract class LoginBaseFragment<T extends ViewDataBinding, VM extends LoginViewModel<UserAuthModel>> extends BaseMvvmFragment<T, VM> {

    private static final String TAG = "LoginBaseFragment";

    /**
     * Looked up from ServiceRegistry once per fragment instance. It checks whether login is active
     * and receives unmatched error codes and PIN messages.
     */
    public LoginFragmentCallback loginService = ServiceRegistry.getInstance().get(LoginFragmentCallback.class);

    /**
     * The host activity must implement this, since the relogin branch casts getActivity() to it.
     */
    public interface LoginFragmentHost {
        void createFragment(LoginType type);

        void initBottomUI();

        void hideBackButton();
    }

    /**
     * Called after a risk code, a verify code or a previous-user-id event, once any biometric
     * unbinding for that case is done.
     */
    public abstract void onBindingCleared();

    public abstract void initListeners();

    public abstract void initData();

    public abstract ViewDataBinding createContentBinding();


    /**
     * Each observer is registered with this fragment as owner, so no events are delivered while
     * the fragment is stopped or after it is destroyed.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {

        ((LoginViewModel) viewModel).eventBuses.errorCodeEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorCode) {
                AdapterCore.getLogHandler().log(TAG, "errorCodeResulted:" + errorCode);
            // The categories are tested in order: relogin, then risk, then verify. A code matched
            // by more than one is handled only by the first.
            if (((LoginViewModel) getErrorHandleViewModel(LoginBaseFragment.this)).isReloginErrorCode(errorCode)) {
                ((LoginViewModel) getResetViewModel(LoginBaseFragment.this)).initLogin();
                LoginData.getInstance().setLoginType(LoginType.NORMAL);
                LoginData.getInstance().cleanCache();
                // Only code "4010053" goes to the register route, and only while loginService
                // reports login active. Finishing the current activity then removes it from the
                // back stack.
                if ("4010053".equals(errorCode) && loginService.isLoginActive()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        AdapterCore.getRouterAdapterHandler().open(activity, "/user/register");
                        activity.finish();
                    }
                } else {
                    // A host that does not implement LoginFragmentHost causes a ClassCastException
                    // here. A null activity, as when the fragment is detached, is skipped.
                    LoginFragmentHost activity = (LoginFragmentHost) getActivity();
                    if (activity != null) {
                        // The fragment is recreated for getLoginType(), which is read after
                        // resetLoginState() and after LoginData was set to NORMAL.
                        activity.createFragment(((LoginViewModel) getFragmentViewModel(LoginBaseFragment.this)).getLoginType());
                        activity.hideBackButton();
                    }
                }
            }

            else if (((LoginViewModel) getUnbindViewModel(LoginBaseFragment.this)).isRiskErrorCode(errorCode)) {
                AdapterCore.getLogHandler().log(TAG, "errorCode for 删除key缓存并解绑");
                // The binding is removed for the user currently held in LoginData, not for the
                // code's sender.
                BioKeyMapUtil.unbindUser(LoginData.getInstance().getUserManager().getUserId());
                onBindingCleared();
            }

            else if (((LoginViewModel) getKeepBindViewModel(LoginBaseFragment.this)).isVerifyErrorCode(errorCode)) {
                // Unlike the risk branch, nothing is unbound here; only the subclass hook runs.
                AdapterCore.getLogHandler().log(TAG, "errorCode for 不删除key缓存，不解绑，下一次进入仍然展示指纹入口");
                onBindingCleared();
            }

            else {
                // Any code that matches none of the three categories is passed unchanged to
                // onLoginSuccess, whose implementations show it as a login error.
                loginService.onLoginSuccess(getActivity(), errorCode);
            }

        }
        });

        ((LoginViewModel) viewModel).eventBuses.userIdEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String preUserId) {
                // The event carries the previous user's id, so that user's biometric binding is
                // removed before the hook runs.
                BioKeyMapUtil.unbindUser(preUserId);
                onBindingCleared();
            }
        });

        ((LoginViewModel) viewModel).eventBuses.oneTimeResultEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // The host is cast to BizActivity, so this event assumes that kind of activity.
                OneTimeHelper.get().showOneTimeDialog((BizActivity) getActivity(), bundle);
            }
        });

        ((LoginViewModel) viewModel).eventBuses.riaErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                ErrorFlowHelper.onErrorFlow((BaseActivity) getActivity(), bundle);
            }
        });

        ((LoginViewModel) viewModel).eventBuses.daErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showBodyDialogFromBundle((BaseActivity) getActivity(), bundle);
            }
        });

        ((LoginViewModel) viewModel).eventBuses.saErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().log(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleDialogFromBundle((BaseActivity) getActivity(), bundle);
            }
        });

        ((LoginViewModel) viewModel).eventBuses.pinCodeMessageEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                loginService.onLoginFailed(LoginBaseFragment.this, msg);
            }
        });

        ((LoginViewModel) viewModel).eventBuses.uiToastEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    // Hosts other than LoginActivity silently drop the toast. A 5000L delay is
                    // passed with the message.
                    DialogUtils.showDelayedFailureToast((BaseActivity) activity, 5000L, msg);
                }
            }
        });

    }

    /**
     * These five accessors each return the same viewModel field, so every error-code check above
     * runs against one view-model instance.
     */
    public static BaseViewModel getUnbindViewModel(LoginBaseFragment activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getKeepBindViewModel(LoginBaseFragment activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getErrorHandleViewModel(LoginBaseFragment activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getResetViewModel(LoginBaseFragment activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getFragmentViewModel(LoginBaseFragment activity) {
        return activity.viewModel;
    }

    /**
     * Runs after the host activity exists, so its launch intent can be read here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            // With no intent or no extras nothing is restored and the view model keeps its current
            // data.
            if (null == intent || null == intent.getExtras()) {
                return;
            }
            if (viewModel != null) {
                ((LoginViewModel) viewModel).getData().restoreFromBundle(intent.getExtras());
            }
        }
    }

    /**
     * A null field is ignored. The mask is applied only when the view model reports the text as
     * not hidden.
     */
    public void setPasswordMask(EditText mEtPassword) {
        if (null != mEtPassword) {
            if (!((LoginViewModel) viewModel).isPasswordHidden(mEtPassword)) {
                mEtPassword.setTransformationMethod(PasswordMaskTransformation.getInstance());
            }
        }
    }


}
