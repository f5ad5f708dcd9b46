/*
 * Adapter for the pin-code verification page that forwards most lifecycle, click and setup
 * callbacks to shared dispatchers (BizUiBridge, LifecycleDispatcher, ActivityLifecycleDispatcher,
 * PortalHelper), passing itself as the first argument each time. It adds its own behaviour in a
 * few places: it restyles the pin layout in updateUI, routes the forgot-PIN click into an auth
 * flow, and logs an APM event when input completes with PIN disabled. It also listens for
 * LoginEvent on the default EventBus and closes a live verify page in the ACTIVATE_TOUCHID scene.
 * initActivityBinding must run first to store the soft references that handler reads. Registration
 * is counted up in onSaveInstanceState and counted down in onStart.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.event.LoginEvent;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.ui.VerifyPinCodeActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_common.databinding.PinCodeBinding;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.seabank.seabank.R;

/**
 * One instance can serve several pages, so the two soft references always hold whatever activity
 * and view model the most recent initActivityBinding call passed in.
 */
public class VerifyPinCodeActivityImpl implements IVerifyPinCodeActivity {
    private static final String LOG_TAG = "VerifyPinCodeActivityImpl";

    /**
     * Soft references can be cleared by the collector under memory pressure, so every read in
     * biometricInvalid checks for null before use.
     */
    private SoftReference<Activity> activityRef;
    private SoftReference<ViewModel> viewModelRef;

    // Number of pages that registered this instance on the event bus
    private int resumeCount = 0;

    /**
     * Delivered on the main thread because the handler may call finish() on an activity. The
     * event's contents are never read; its arrival alone triggers the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(LoginEvent biometricInvalid) {
        // Silently ignores the event when initActivityBinding has not run yet, when the reference
        // was cleared, or when it holds some other activity type.
        if (activityRef == null || activityRef.get() == null || !(activityRef.get() instanceof VerifyPinCodeActivity)) {
            return;
        }

        // The instanceof check makes the cast below safe; getData() is then reached through the
        // UserBaseViewModel type.
        if (viewModelRef == null || viewModelRef.get() == null || !(viewModelRef.get() instanceof PinCodeViewModel)) {
            return;
        }

        VerifyPinCodeActivity activity = (VerifyPinCodeActivity) activityRef.get();
        UserBaseViewModel viewModel = (PinCodeViewModel) viewModelRef.get();
        // Both conditions must hold. For example, a live page whose scene is anything other than
        // ACTIVATE_TOUCHID stays open, and an event that arrives after the page is no longer alive
        // does nothing.
        if (ActivityUtils.isActivityAlive(activity) && "ACTIVATE_TOUCHID".equals(viewModel.getData().getScene())) {
            AdapterCore.getLogHandler().info(LOG_TAG, "Try to finish verify pin page when biometricInvalid.");
            activity.finish();
        }
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        // Like most callbacks below, this one only hands itself and its arguments to a shared
        // dispatcher and holds no state of its own.
        BizUiBridge.initUi(this, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void release() {
        LifecycleDispatcher.release(this);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onCompleteInput(PinCodeViewModel viewModel, VerifyCodeEditText verifyCodeEditText) {
        // Input completing with PIN enabled does nothing here; only the disabled case is logged
        // and reported as an APM event.
        if (!viewModel.getPinEnabled()) {
            AdapterCore.getLogHandler().info(LOG_TAG, "pin code complete false!");
            ApmManager.getInstance().logEvent("PinCodeEnableEvent");
        }
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding baseBinding, ViewModel viewModel, LoginBaseModel baseModelData) {
        // The cast assumes the page uses PinCodeBinding; any other ViewDataBinding throws
        // ClassCastException here.
        PinCodeBinding pinCodeBinding = (PinCodeBinding) baseBinding;
        pinCodeBinding.logoBankBke.setVisibility(View.GONE);
        // This cast requires rlText to sit inside a LinearLayout. The params are set back
        // afterwards because setLayoutParams requests a new layout, which mutating the object
        // alone does not.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pinCodeBinding.rlText.getLayoutParams();
        layoutParams.topMargin = 0;
        pinCodeBinding.rlText.setLayoutParams(layoutParams);
        pinCodeBinding.warningTips.setVisibility(View.VISIBLE);
        // BPFV 步骤下展示“忘记PIN”入口
        boolean isBPFV = (baseModelData != null && "BPFV".equals(baseModelData.getStep()));
        // A null baseModelData also hides the entry. For example, step "BPFV" gives VISIBLE, and
        // any other step or a missing model gives GONE.
        pinCodeBinding.tvForgotPin.setVisibility(isBPFV ? View.VISIBLE : View.GONE);
        // The view changes above are applied whatever PortalHelper returns, and the method's
        // result comes entirely from that call.
        return PortalHelper.handlePortalBinding(this, activity, baseBinding, viewModel, baseModelData);
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public void onPostCreate(Activity affectedActivity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, affectedActivity);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // Stored for biometricInvalid. A later call overwrites both references, so only the latest
        // page can be finished by the event.
        activityRef = new SoftReference<>(activity);
        viewModelRef = new SoftReference<>(viewModel);
        PinCodeViewModel viewModel1;
        if (viewModel instanceof PinCodeViewModel) {
            viewModel1 = (PinCodeViewModel) viewModel;
        } else {
            viewModel1 = null;
        }
        if (viewModel1 == null) {
            return;
        }
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClick(this, activity, viewBinding, view);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        // Forwards the saved-state bundle to PortalHelper.onPortalSaveState.
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        try {
            // The count is raised before register, so it rises even when register throws. For
            // example, greenrobot throws when an already-registered subscriber registers again, so
            // a second call leaves the count at 2 with a single registration. EventBus accepts
            // this class because it has a @Subscribe method.
            resumeCount++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "event bus register execption", e);
        }
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        // The id is read before the view-model check, so a null view fails here even for the
        // early-return case.
        int id = view.getId();
        PinCodeViewModel pinCodeViewModel;
        if (viewModel instanceof PinCodeViewModel) {
            pinCodeViewModel = (PinCodeViewModel) viewModel;
        } else {
            pinCodeViewModel = null;
        }
        if (pinCodeViewModel == null) {
            // Returning false reports the click as not handled when the page's model is not a
            // PinCodeViewModel.
            return false;
        }
        if (id == R.id.tv_forgot_pin) {
            // 处理忘记PIN码的逻辑
            Bundle bundle = new Bundle();
            // The step travels in the bundle under the key "step", copied from the view model's
            // data.
            bundle.putString("step", pinCodeViewModel.getData().getStep());
            // The method reference is bound to this specific view model instance, so the callback
            // acts on the page that was clicked.
            AuthFlowGuideHelper.nextStepWithCallback(activity, 2, bundle, pinCodeViewModel::navigateToVerification);
        }
        // Any click on a page backed by PinCodeViewModel is reported as handled, including ids
        // other than tv_forgot_pin.
        return true;
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, viewBinding, view);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewBinding) {
        BizUiBridge.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public String getNoticeScene() {
        // The notice scene string is whatever PortalHelper returns as the portal title for this
        // instance.
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void autoFinger(Activity activity) {
        // Forwards to PortalHelper.onPortalActivityCreate with this instance and the activity.
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean result) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, result);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        // Whether creation is intercepted is decided entirely by ActivityGuard.
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onCreate(Context activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onResume(Context activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchResume(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onCreate(Activity activity) {
        // This overload has no saved state, so it dispatches with a null bundle.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        // Counts down one registration per call and unregisters only at the last one. For example,
        // a count of 2 becomes 1 and the subscription stays; a count of 1 or 0 resets to 0 and
        // unregisters. The count therefore never goes negative.
        int n = this.resumeCount;
        if (n <= 1) {
            this.resumeCount = 0;
            try {
                // Any failure from unregister is caught and logged, so onStart never throws
                // because of the event bus.
                EventBus.getDefault().unregister(this);
            } catch (Exception exception) {
                AdapterCore.getLogHandler().error(LOG_TAG, "event bus unregister execption", exception);
            }
        } else {
            this.resumeCount = n - 1;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only savedInstanceState is dispatched; persistentState is not passed on.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // Unlike onCreatePersistent, both bundles are forwarded here.
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String noticeScene, View viewByIdString, TextView textView) {
        // Whether the notice is shown, and the boolean returned, are decided by
        // PortalHelper.handlePortalNotice.
        return PortalHelper.handlePortalNotice(this, baseActivity, noticeScene, viewByIdString, textView);
    }

    @Override
    public void processIdleMessage(Activity activityRef) {
        // The parameter named activityRef shadows the field of the same name, so this method
        // neither reads nor clears the stored soft reference.
        PortalHelper.onPortalActivityDestroy(this, activityRef);
    }
}
