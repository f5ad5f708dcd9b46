/*
 * Implements IOneTimePasswordActivity by forwarding each callback to a static helper, with this
 * instance as the first argument; the class has no fields and keeps no state. Activity-typed
 * lifecycle events go to ActivityLifecycleDispatcher, and Context-and-Bundle events go to
 * LifecycleDispatcher. View setup and clicks go to BizUiBridge, and portal and notice calls go to
 * PortalHelper. bindPwdLayoutView is the one place OneTimePasswordHelper is used; it builds and
 * returns the screen's password view. Nothing here fixes the order of calls; the caller of the
 * interface drives it.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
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
import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.OneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.OneTimePasswordHelper;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.ActivityOneTimePasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;

public class OneTimePasswordActivityImpl implements IOneTimePasswordActivity {

    /**
     * The notice result comes from PortalHelper.handlePortalNotice with the same argument order
     * the facial implementation uses, so both screens share one notice path.
     */
    @Override
    public boolean initNotice(BaseActivity activity, String activityNum, View view, TextView tvStatus) {
        return PortalHelper.handlePortalNotice(this, activity, activityNum, view, tvStatus);
    }

    /**
     * Activity results are passed whole to the dispatcher, including a data Intent that Android
     * may supply as null.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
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
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    /**
     * savedInstanceState may be null on a first launch and is handed on without a check.
     */
    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    /**
     * The scene string is computed by PortalHelper.getPortalTitle from this instance alone; no
     * activity or saved state is consulted.
     */
    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    /**
     * Both initUi overloads go to the BizUiBridge.initUi overload of the same argument type.
     */
    @Override
    public void initUi(ViewBinding viewBinding) {
        BizUiBridge.initUi(this, viewBinding);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    /**
     * Only this instance and the activity go to the bridge; nothing is returned.
     */
    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    /**
     * The third argument to the dispatcher is always null, so no Bundle reaches it from this
     * overload. The Context-and-Bundle onCreate below uses LifecycleDispatcher instead.
     */
    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, null);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, viewBinding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel,
                                            ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, viewBinding, view);
    }

    /**
     * permissions and grantResults are passed on in the order received. Android keeps the two
     * arrays index-aligned, so grantResults[i] is the result for permissions[i].
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(
                this,
                activity,
                requestCode,
                permissions,
                grantResults
        );
    }

    /**
     * superResult goes to the dispatcher, and the dispatcher's return is the touch result.
     */
    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean superResult) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, superResult);
    }


    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    /**
     * The only call to OneTimePasswordHelper in this class: it builds the view from the activity,
     * its generated binding and the OneTimePasswordViewModel. That View is returned to the caller
     * as is.
     */
    @Override
    public View bindPwdLayoutView(OneTimePasswordActivity activity, ActivityOneTimePasswordBinding vBinding,
                                  OneTimePasswordViewModel model) {
        return OneTimePasswordHelper.createOneTimePasswordView(this, activity, vBinding, model);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    /**
     * The parameter named bundle holds a Context, and jsonObject holds a Bundle. This overload,
     * like the matching onStart and onResume, goes to LifecycleDispatcher.
     */
    @Override
    public void onCreate(Context bundle, Bundle jsonObject) {
        LifecycleDispatcher.dispatchCreate(this, bundle, jsonObject);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    /**
     * This class has a single onWindowFocusChanged, so every focus change here goes to the
     * lifecycle dispatcher.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    /**
     * Both the Bundle and the PersistableBundle are forwarded to the restore dispatcher;
     * onSaveInstanceStatePersistent sends the same pair on save.
     */
    @Override
    public void onCreatePersistent(Activity activity, Bundle outState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(
                this,
                activity,
                outState,
                persistentState
        );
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
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    /**
     * The boolean from PortalHelper.handlePortalBinding is returned unchanged for the given
     * binding, view model and view type.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginBaseModel viewType) {
        return PortalHelper.handlePortalBinding(this, activity, binding, viewModel, viewType);
    }

    /**
     * LifecycleDispatcher.dispatchIntercept decides, and its answer is returned as is.
     */
    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, viewBinding, view);
    }

    /**
     * Only this instance and the activity reach the dispatcher; outState is not forwarded.
     */
    @Override
    public void onPostCreate(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    /**
     * The no-argument onDestroy goes to LifecycleDispatcher, while onDestroy(Activity) above goes
     * to ActivityLifecycleDispatcher.
     */
    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    /**
     * ActivityGuard.isActivityGuarded alone decides whether creation is intercepted; this class
     * adds no condition.
     */
    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context bundle, Bundle jsonObject) {
        LifecycleDispatcher.dispatchStart(this, bundle, jsonObject);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding viewBinding, View view) {
        return BizUiBridge.onActivityClick(this, activity, viewBinding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void onResume(Context bundle, Bundle jsonObject) {
        LifecycleDispatcher.dispatchResume(this, bundle, jsonObject);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding viewBinding) {
        BizUiBridge.initFragmentUi(this, fragment, viewBinding);
    }

    /**
     * Both bundles are passed to the persistable save dispatcher in the same order the restore
     * path above uses.
     */
    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(
                this,
                activity,
                outState,
                persistentState
        );
    }

    /**
     * As with the other click handlers, the bridge's boolean is returned without change.
     */
    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel,
                                            ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, view);
    }
}
