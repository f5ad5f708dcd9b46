/*
 * Forwards the set-password page's hooks to the same bridge, portal, guard and dispatcher helpers
 * as the set-PIN delegate, but keeps one piece of state. updateUI stores the ViewModel in a
 * SoftReference and hides the banner before handing the binding to PortalHelper. onStart(Activity)
 * later reads that reference, casts it to SetPwdViewModel, and ends a TraceIdManager scene chosen
 * from the model's scene string. Because of this, onStart only acts after updateUI has run and
 * while the ViewModel is still reachable; otherwise it returns without doing anything. Two further
 * hooks, bindPwdLayoutView and needUpdateDialog, go to SetPwdHelper.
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

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.ui.SetPwdHelper;
import com.dalveren.bke.biz.user.user_register.databinding.ActivitySetpwdBinding;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.log.trace.TraceIdManager;

import java.lang.ref.SoftReference;

public class SetPwdDelegate implements ISetPwdActivity {

    /**
     * A SoftReference lets the garbage collector clear the ViewModel under memory pressure, so
     * get() may return null even after updateUI set it. The field itself is null until updateUI
     * first runs.
     */
    private SoftReference<ViewModel> viewModelRef;

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel,
            LoginBaseModel data) {
        // Replaced on every call, so onStart always reads the ViewModel from the most recent
        // updateUI.
        viewModelRef = new SoftReference<>(viewModel);
        // binding must be an ActivitySetpwdBinding. Any other type throws ClassCastException here,
        // after viewModelRef has already been replaced.
        ActivitySetpwdBinding mBinding = (ActivitySetpwdBinding) binding;
        mBinding.bkeBanner.setVisibility(android.view.View.GONE);
        // The banner is already hidden when PortalHelper runs, and the helper's boolean is
        // returned unchanged.
        return PortalHelper.handlePortalBinding(this,activity,binding,viewModel,data);
    }

    @Override
    public void onStart(@NonNull Activity activity) {
        // Ends the trace scene of the flow this page belongs to.
        if(viewModelRef!=null&&viewModelRef.get()!=null){
            // The referent must be a SetPwdViewModel or the cast throws ClassCastException.
            // getData() must not return null, or getScene() throws NullPointerException.
            String scene=((SetPwdViewModel) viewModelRef.get()).getData().getScene();
            // Calling equals on the constants keeps a null scene from throwing. For example,
            // "REGISTRATION" ends the REGISTER scene, while null or any value outside these three
            // ends FORGET_PWD.
            if ("REGISTRATION".equals(scene)
                    || "SHOPEE_LINKAGE_REGISTRATION".equals(scene)
                    || "SHOPEEPAY_SEABANK_REGISTRATION".equals(scene)) {
                TraceIdManager.getInstance().endScene("REGISTER");
            } else {
                TraceIdManager.getInstance().endScene("FORGET_PWD");
            }
        }
    }

    @Override
    public View bindPwdLayoutView(SetPwdActivity activity, ActivitySetpwdBinding binding,
            SetPwdViewModel viewModel) {
        // SetPwdHelper builds the returned view from the activity, binding and ViewModel. This
        // delegate does not attach it to the layout itself.
        return SetPwdHelper.createSetPwdView(this, activity, binding, viewModel);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding mBinding) {
        BizUiBridge.initUi(this, mBinding);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public boolean initNotice(com.dalveren.bke.lib.commonui.BaseActivity activity, String str, View view, TextView tv) {
        return PortalHelper.handlePortalNotice(this, activity, str, view, tv);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return BizUiBridge.onSeabankClick(this, v);
    }

    @Override
    public boolean needUpdateDialog() {
        // The answer comes entirely from SetPwdHelper for this delegate. No ViewModel state stored
        // in viewModelRef is consulted here.
        return SetPwdHelper.shouldInterceptSetPwdBack(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalHelper.onPortalSaveState(this,activity,savedInstanceState);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // The interception decision is left to LifecycleDispatcher and returned as is.
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding mBinding) {
        BizUiBridge.initFragmentUi(this, fragment, mBinding);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View mView) {
        return BizUiBridge.onFragmentClick(this, fragment, mView);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding viewBinding) {
        BizUiBridge.initActivityBindingOnly(this, activity, viewBinding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment mFragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, mFragment, binding, view);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding,
            View view) {
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public boolean interceptActivityCreate(Activity mActivity) {
        // The guard's boolean is returned unchanged to the caller that is creating the activity.
        return ActivityGuard.isActivityGuarded(this, mActivity);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        // These Context-and-Bundle overloads go to LifecycleDispatcher. The Activity overloads
        // below use ActivityLifecycleDispatcher instead.
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchCreate(this, context, bundle);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onDestroy() {
        // The no-argument onDestroy reaches LifecycleDispatcher, not the Activity dispatcher used
        // by onDestroy(Activity).
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, binding);
    }

    @Override
    public void onFragmentDestroy(Fragment mFragment) {
        BizUiBridge.onFragmentAttached(this, mFragment);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel,
            ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, binding, view);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        // Here initActivityBinding only forwards to BizUiBridge and touches no views. This page's
        // banner is hidden in updateUI instead.
        BizUiBridge.initActivityWithModel(this, activity, viewModel, binding);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel,
            ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, binding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel,
            ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, binding, view);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is not forwarded. Only the activity reaches the dispatcher.
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState,
            PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event, boolean handled) {
        // The incoming handled flag is passed through, and the dispatcher's result becomes the
        // returned value.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, handled);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState,
            PersistableBundle persistentState) {
        // The outgoing Bundle and PersistableBundle are passed on as the same objects the host
        // saves.
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, persistentState);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        // The restored Bundle reaches the dispatcher as received from the host.
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The result Intent is forwarded as given and may be null when the finished activity
        // returned no data.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The outcome of this request comes back through onRequestPermissionsResult with the same
        // requestCode.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        // permissions and grantResults correspond index by index and are handed on together
        // without change.
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }
}
