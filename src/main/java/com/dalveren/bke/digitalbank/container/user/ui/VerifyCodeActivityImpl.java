/*
 * Supplies the verify-code screen's behaviour through IVerifyCodeActivity, keeping only a create
 * counter and soft references to the current activity and view model as state. onCreate(Activity,
 * Bundle) registers with the default EventBus and onActivityDestroy unregisters, so a LoginEvent
 * delivered between them can finish the page in the ACTIVATE_TOUCHID scene. That only works once
 * initActivityBinding has stored the references. Screen logic covers logging an APM event when
 * input completes but cannot be submitted, routing the "cannot receive" action, and adjusting
 * margins and titles in updateUI. Most remaining methods pass this instance on to PortalHelper,
 * BizUiBridge, LifecycleDispatcher or ActivityLifecycleDispatcher.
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
import android.widget.RelativeLayout;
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
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.user_common.databinding.ActivityVerifyCodeBinding;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModel;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.UserStateMachine;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.seabank.seabank.R;

/**
 * The counter and both references are per instance, so every callback made on one object reads and
 * changes the same state.
 */
public class VerifyCodeActivityImpl implements IVerifyCodeActivity {
    // the event bus is only unregistered on a detach while this count is at most one
    private int resumeCount = 0;

    private static final String TAG = "VerifyCodeActivityImpl";

    /**
     * Both references are null until initActivityBinding runs, and the garbage collector may clear
     * them under memory pressure, so readers must check null first.
     */
    private SoftReference<Activity> activityRef;
    private SoftReference<ViewModel> viewModelRef;

    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            // The count rises before the register call, so it still rises when register throws;
            // EventBus rejects a second register of the same subscriber, which is logged here.
            // Example: two creates give a count of two, the first destroy lowers it to one, and
            // the second destroy unregisters.
            resumeCount++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "event bus register execption", e);
        }
    }

    /**
     * Only this callback and onCreate(Activity, Bundle) touch the counter; onDestroy(Activity) and
     * onDestroy() leave it and the subscription as they are.
     */
    @Override
    public void onActivityDestroy(@NonNull Activity activity) {
        // At a count of one, unregister runs and the count returns to zero, so a later create
        // starts from a fresh count.
        if (resumeCount <= 1) {
            resumeCount = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "event bus unregister execption", e);
            }
        } else {
            // Example: at a count of three this leaves two, and the subscription stays active for
            // the activities still counted.
            resumeCount--;
        }
    }

    /**
     * Nothing happens when the view model allows submission; only the case of full input that
     * cannot be submitted is logged and reported.
     */
    @Override
    public void onCompleteInput(VerifyCodeViewModel viewModel, VerifyCodeEditText inputZone) {
        if (!viewModel.getCanSubmit()) {
            AdapterCore.getLogHandler().info(TAG, "verify code " + viewModel.getData().getMode() + " complete false!");
            Bundle bundle = new Bundle();

            // verifyCode enable apm track
            bundle.putString("mode", "" + viewModel.getData().getMode());
            ApmManager.getInstance().logEventWithData("VerifyCodeEnableEvent", bundle);
        }
    }

    /**
     * Runs on the main thread for every LoginEvent, whatever its contents, so the finish call
     * below can touch the activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(LoginEvent event) {
        // Both soft references must still hold objects of the expected types; otherwise the event
        // is dropped with no effect.
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof VerifyCodeActivity
                && viewModelRef != null && viewModelRef.get() != null && viewModelRef.get() instanceof VerifyCodeViewModel) {
            VerifyCodeActivity activity = (VerifyCodeActivity) activityRef.get();
            UserBaseViewModel  viewModel = (VerifyCodeViewModel)viewModelRef.get();
            // A page that is already finishing is left alone, so finish is not requested twice.
            if (!activity.isFinishing() ) {
                // Only the ACTIVATE_TOUCHID scene closes the page; in any other scene the event is
                // ignored.
                if ("ACTIVATE_TOUCHID".equals(viewModel.getData().getScene())) {
                    AdapterCore.getLogHandler().info(TAG, "Try to finish verify pin page when biometricInvalid.");
                    activity.finish();
                }
            }
        }
    }




    /**
     * A code of "3" hands control to the error flow and leaves this activity open. Any other code,
     * including null, restarts the current step with mode "3" and then closes this page.
     */
    @Override
    public void cannotReceive(final VerifyCodeActivity activity, final ActivityVerifyCodeBinding binding, final VerifyCodeViewModel viewModel, final String code) {
        if ("3".equals(code)) {
            Bundle bundle = new Bundle();

            // The error bundle carries the fixed code "-1", a message read from the app's string
            // resources, and the flow name "CA".
            bundle.putString("error_code", "-1");
            bundle.putString("error_msg", AppProxy.getInstance().getContext().getString(R.string.bke_error_no_email_desc));
            bundle.putString("error_flow_name", "CA");
            ErrorFlowHelper.onErrorFlow(activity, bundle);
        } else {
            Bundle bundle = new Bundle();

            // Phone, transaction id, email, scene and step are copied from the current data so the
            // next screen continues the same transaction; only the mode changes.
            bundle.putString("phone", viewModel.getData().getPhone());
            bundle.putString("tranId", viewModel.getData().getTranId());
            bundle.putString("email", viewModel.getData().getEmail());
            bundle.putString("mode", "3");
            bundle.putString("scene", viewModel.getData().getScene());
            bundle.putString("step", viewModel.getData().getStep());

            // Navigation is started before finish, so the next step is already requested when this
            // page closes.
            UserStateMachine.navigateToStep(viewModel.getData().getStep(), bundle);

            activity.finish();
        }
    }

    /**
     * Returns false and changes nothing when the binding is not an ActivityVerifyCodeBinding, null
     * included, since instanceof fails for null; otherwise it hides the logo, adjusts two margins,
     * picks where the title is shown, and returns true.
     */
    @Override
    public boolean updateUI(final Activity activity, final ViewDataBinding binding, final ViewModel viewModel, final LoginBaseModel modelData) {
        ActivityVerifyCodeBinding currentBinding;
        if (binding instanceof ActivityVerifyCodeBinding) {
            currentBinding = (ActivityVerifyCodeBinding) binding;
        } else {
            currentBinding = null;
        }

        if (null == currentBinding) {
            return false;
        }

        ActivityVerifyCodeBinding dataBinding = currentBinding;
        dataBinding.logoImage.setVisibility(View.GONE);

        // The cast requires the description layout's parent to be a LinearLayout; a different
        // parent would make it throw ClassCastException.
        LinearLayout.LayoutParams paramsLl = (LinearLayout.LayoutParams) dataBinding.verifyCodeDesLayout.getLayoutParams();
        paramsLl.topMargin = 0;
        dataBinding.verifyCodeDesLayout.setLayoutParams(paramsLl);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dataBinding.verifyCodeDesText.getLayoutParams();
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 12.75
        // pixels becomes 12.
        params.topMargin = ((int) activity.getResources().getDimension(R.dimen.bke_spacing_b_8));
        dataBinding.verifyCodeDesText.setLayoutParams(params);

        // For scenes outside the sign-in flows the title moves from the in-layout text to the
        // activity title; in those flows the in-layout title is shown.
        if (isNonAuthScene(modelData)) {
            dataBinding.verifyCodeTitleText.setVisibility(View.GONE);
            activity.setTitle(R.string.bke_title_activity_verify_code);
        } else {
            dataBinding.verifyCodeTitleText.setVisibility(View.VISIBLE);
        }

        return true;
    }

    // true when the scene is none of the login, registration or one-time code scenes
    private boolean isNonAuthScene(LoginBaseModel modelData) {
        // A null scene fails every equals check, so it counts as a non-auth scene.
        final String scene = modelData.getScene();
        return !"LOGIN".equals(scene)
                && !"FORGOT_PASSWORD_PRE_LOGIN".equals(scene)
                && !"REGISTRATION".equals(scene)
                && !"SHOPEE_LINKAGE_REGISTRATION".equals(scene)
                && !"SHOPEEPAY_SEABANK_REGISTRATION".equals(scene)
                && !"ONE_TIME_PASSWORD".equals(scene)
                && !"ONE_TIME_PIN".equals(scene);
    }

    @Override
    public void onDestroy() {
        // Neither destroy callback unregisters from the event bus; only onActivityDestroy does.
        LifecycleDispatcher.dispatchDestroy(this);
    }

    /**
     * Must run before a LoginEvent arrives for biometricInvalid to act, since that handler reads
     * only these references. A later call replaces both references.
     */
    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        activityRef = new SoftReference<>(activity);
        viewModelRef  = new SoftReference<>(viewModel);
    }

    /**
     * Each PortalHelper method called from here down to processIdleMessage receives this instance
     * and returns its result unchanged.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle outState) {
        PortalHelper.onPortalSaveState(this, activity, outState);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String errorTitle, View badgeView, TextView errorText) {
        return PortalHelper.handlePortalNotice(this, activity, errorTitle, badgeView, errorText);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    /**
     * The BizUiBridge overloads pick the method by argument type, so a Context call and a
     * ViewBinding call end up in separate bridge methods.
     */
    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return BizUiBridge.onSeabankClick(this, v);
    }

    /**
     * Only dispatches to listeners; the system permission request is not made here.
     */
    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        return BizUiBridge.onActivityViewClick(this, activity, v);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, bundle, persistableBundle);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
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
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public boolean shouldIntercept(ViewModel currentViewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, currentViewModel);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View v) {
        return BizUiBridge.onFragmentClick(this, fragment, v);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View v) {
        return BizUiBridge.onActivityClick(this, activity, binding, v);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    /**
     * Forwards the fragment to the bridge's attach handler.
     */
    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View v) {
        return BizUiBridge.onActivityClickWithModel(this, activity, model, binding, v);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    /**
     * The Context overload only dispatches to LifecycleDispatcher; it neither counts nor registers
     * with the event bus.
     */
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchCreate(this, context, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onResume(Context context, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchResume(this, context, savedInstanceState);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewBinding) {
        BizUiBridge.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean isIntercept) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, isIntercept);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void onStart(Context context, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchStart(this, context, savedInstanceState);
    }

    /**
     * Passes a null bundle, so listeners reached through this overload never see saved state.
     */
    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View v) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, model, binding, v);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle bundle) {
        // The bundle given here is not forwarded; the dispatcher receives only this instance and
        // the activity.
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View v) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, v);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    /**
     * No dispatcher is called, so results arriving here reach no listener through this class.
     */
    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Delivers the new intent to listeners and does not store it in this instance.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }
}
