/*
 * Implements IPasswordActivity, forwarding most hooks to BizUiBridge, PortalHelper,
 * ActivityLifecycleDispatcher, LifecycleDispatcher and ActivityGuard in the same way as the
 * one-time-pin implementation. The only logic of its own is the forgot-password click. That click
 * opens a trace scene, asks AuthFlowGuideHelper for the next step, and records a tracking event.
 * When the helper calls back through proceed, control passes through forwardOpenFacialPage to
 * openFacialPage. openFacialPage routes to the facial page and closes this activity, but only for
 * one particular step value. The class has no instance state, so the login details are read from
 * the PasswordViewModel at the moment they are needed.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_common.databinding.EnterPasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.trace.TraceIdManager;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.HashMap;

import ph.seabank.seabank.R;

public class PasswordActivityImpl implements IPasswordActivity {
    private static final String TAG = "PasswordActivityImpl";

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        // The id is read before the view model check, so view must be non-null even when the view
        // model is of another type.
        int viewId = view.getId();
        // Only a PasswordViewModel is handled here. Any other view model, or any other view id,
        // falls through to return false, which leaves the click unhandled by this method.
        if (viewModel instanceof PasswordViewModel) {
            final PasswordViewModel passwordViewModel = (PasswordViewModel) viewModel;
            if (viewId == R.id.tv_forgot) {
                // The FORGET_PWD trace scene is opened before the flow step is requested, so it
                // begins before the helper runs.
                TraceIdManager.getInstance().beginScene("FORGET_PWD");
                final Bundle bundle = new Bundle();
                // getData() must be non-null here, or a NullPointerException is thrown before any
                // navigation starts. The step string may itself be null and is stored as such
                // under the step key.
                String stepValue = passwordViewModel.getData().getStep();
                bundle.putString("step", stepValue);
                // The facial page can only be reached through the callback's proceed. If
                // AuthFlowGuideHelper never calls proceed, nothing further happens and this
                // activity stays open.
                AuthFlowGuideHelper.nextStepWithCallback(activity,  1, bundle, new AuthFlowGuideHelper.FlowCallback() {
                    @Override
                    public void proceed() {
                        PasswordActivityImpl.forwardOpenFacialPage(PasswordActivityImpl.this, activity, passwordViewModel);
                    }
                });
                // The tracking event is posted as soon as nextStepWithCallback returns, whether or
                // not proceed has run yet.
                trackForgotPasswordClick();
                // Returning true reports the forgot-password click as handled to the caller.
                return true;
            }
        }
        return false;
    }

    /**
     * Static entry point used by the forgot-password callback to reach the private openFacialPage
     * on the given instance; it adds no checks of its own.
     */
    public static void forwardOpenFacialPage(PasswordActivityImpl passwordActivityImpl, Activity activity, PasswordViewModel passwordViewModel) {
        passwordActivityImpl.openFacialPage(activity, passwordViewModel);
    }

    private void trackForgotPasswordClick() {
        // Posts a custom click event with an empty second argument and an empty attribute map.
        ShopeeTrackingSDK.postCustom("login_mobile_and_pw",
                "", "forgot_pw_btn",
                "click", new HashMap<>());
    }

    private void openFacialPage(Activity activity, PasswordViewModel passwordViewModel) {
        // The model is read again at callback time, so the values sent are those current when
        // proceed runs, not those present at the click.
        LoginBaseModel loginBaseModel = passwordViewModel.getData();
        String step = loginBaseModel.getStep();
        // The literal is compared with equals on the constant, so a null step simply fails the
        // check. For any other step nothing is routed and the activity is not finished.
        if ("BPWFV".equals(step)) {
            // Seven extras are packed: tranId, scene, step, phone, onboarded, email and uid. Null
            // strings from the model are stored as null values rather than skipped.
            Bundle args = new Bundle();
            String tranId = loginBaseModel.getTranId();
            args.putString("tranId", tranId);
            String scene = loginBaseModel.getScene();
            args.putString("scene", scene);
            String step1 = loginBaseModel.getStep();
            args.putString("step", step1);
            String phone = loginBaseModel.getPhone();
            args.putString("phone", phone);
            // onboarded is the only boolean extra; all the others are strings.
            args.putBoolean("onboarded", loginBaseModel.isOnBoarded());
            String email = loginBaseModel.getEmail();
            args.putString("email", email);
            String uid = loginBaseModel.getUid();
            args.putString("uid", uid);

            // The route is started with the application object from AppProxy rather than the
            // activity, so the facial page is not launched from this activity's own context.
            Router.fromString("/user/facialpage")
                    .withExtras(args)
                    .start(AppProxy.getInstance().getApplication());
            // Finished only after start has been called, so the password screen closes once the
            // facial page has been requested.
            activity.finish();
        }
    }

    @Override
    public boolean onSeabankClick(View view) {
        // The helper's boolean is returned unchanged.
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        // The ViewBinding overload reaches a different BizUiBridge entry point from the Context
        // one above.
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public View bindPwdLayoutView(PasswordActivity passwordActivity, EnterPasswordBinding parentView, PasswordViewModel viewModel) {
        return null;
    }

    private void bindPasswordInput(PasswordActivity activity, EditText editText) {
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean updateUI(Activity activity,
                            ViewDataBinding binding,
                            ViewModel viewModel,
                            LoginBaseModel data) {
        // Portal binding is delegated to PortalHelper.handlePortalBinding, and its boolean is
        // returned unchanged.
        return PortalHelper.handlePortalBinding(this, activity, binding, viewModel, data);
    }

    @Override
    public void autoFinger(Activity activity) {
        // autoFinger is routed to PortalHelper.onPortalActivityCreate.
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String source, View noticeView, TextView noticeTextView) {
        // The source string, notice view and text view are passed to
        // PortalHelper.handlePortalNotice in the order received.
        return PortalHelper.handlePortalNotice(this, activity, source, noticeView, noticeTextView);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        // initContentView hands savedInstanceState to PortalHelper.onPortalSaveState.
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    @Override
    public String getNoticeScene() {
        // The notice scene is whatever PortalHelper.getPortalTitle returns.
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // processIdleMessage is routed to PortalHelper.onPortalActivityDestroy.
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        // onActivityClick calls BizUiBridge.onActivityViewClick, while onActivityViewClick further
        // down calls BizUiBridge.onActivityClick.
        return BizUiBridge.onActivityViewClick(this, activity, v);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // initActivityWithModel goes to BizUiBridge.initActivityModelBinding, whereas
        // initActivityBinding below goes to BizUiBridge.initActivityWithModel.
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onCreate(Activity activity) {
        // Passes null as the state bundle, unlike onCreatePersistent, which reaches the same
        // dispatcher method with a real bundle.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // savedInstanceState is forwarded; persistentState is not passed to dispatchOnCreate.
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // permissions are passed before requestCode, matching this method's own parameter order.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // Unlike the one-time-pin implementation, where this hook has an empty body, it is
        // forwarded here to BizUiBridge.initActivityWithModel.
        BizUiBridge.initActivityWithModel(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onStart(Context context, Bundle extras) {
        // Context-based hooks use LifecycleDispatcher rather than ActivityLifecycleDispatcher.
        LifecycleDispatcher.dispatchStart(this, context, extras);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        // Only the activity is forwarded; savedInstanceState is not passed to
        // dispatchOnPostCreate.
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onResume(Context context, Bundle extras) {
        LifecycleDispatcher.dispatchResume(this, context, extras);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, viewBinding, view);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // This also reaches dispatchOnDestroy, so both onDestroy(Activity) and onActivityDestroy
        // end in the same dispatcher call.
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onCreate(Context context, Bundle intent) {
        LifecycleDispatcher.dispatchCreate(this, context, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // Interception is decided entirely by LifecycleDispatcher.dispatchIntercept.
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClick(this, activity, viewBinding, view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        // The incoming result flag is handed to the dispatcher, and the dispatcher's value is what
        // this method returns.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }

    @Override
    public boolean interceptActivityCreate(Activity activity) {
        // Returns ActivityGuard.isActivityGuarded unchanged.
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity result arguments are forwarded in the same order they arrive.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewBinding) {
        BizUiBridge.initFragmentUi(this, fragment, viewBinding);
    }
}
