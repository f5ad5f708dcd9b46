/*
 * Implements the set-PIN page's hooks by passing each call, together with this delegate, to static
 * helpers. BizUiBridge handles view setup and clicks, PortalHelper handles titles, notices and
 * model binding, LifecycleDispatcher and ActivityLifecycleDispatcher handle lifecycle and
 * permission events, and ActivityGuard handles the create check. The class keeps no fields, so no
 * hook depends on another having run first, and every effect lives in the helpers. Its only logic
 * of its own is in initActivityBinding, which edits the SetPinBinding layout directly. Each
 * boolean result is returned exactly as the helper gives it, so the helper alone decides whether
 * an event counts as handled or intercepted.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.dalveren.bke.biz.user.ui.PortalHelper;

/**
 * Holds no state, so the same instance can serve repeated or out-of-order calls. Every helper call
 * passes this as its first argument.
 */
public class SetPinCodeDelegate implements com.dalveren.bke.biz.user.ui.ISetPinCodeActivity {
    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        // Hides the banner and removes the code view's top margin.
        ((com.dalveren.bke.biz.user.user_updatepwd.databinding.SetPinBinding) binding).bkeBanner.setVisibility(View.GONE);
        // The cast to RelativeLayout.LayoutParams requires verifyCodeView's parent to be a
        // RelativeLayout. Under any other parent, this line throws ClassCastException after the
        // banner is already hidden.
        RelativeLayout.LayoutParams linkCode = (RelativeLayout.LayoutParams) ((com.dalveren.bke.biz.user.user_updatepwd.databinding.SetPinBinding) binding).verifyCodeView.getLayoutParams();
        linkCode.topMargin = 0;
        ((com.dalveren.bke.biz.user.user_updatepwd.databinding.SetPinBinding) binding).verifyCodeView.setLayoutParams(linkCode);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    @Override
    public void initUi(Context context) {
        // This overload and the ViewBinding one below reach different BizUiBridge.initUi
        // overloads, chosen at compile time by the argument's declared type.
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
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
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
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginBaseModel data) {
        // The ViewDataBinding and LoginBaseModel reach PortalHelper as they are. This page does no
        // binding work of its own before or after the helper.
        return PortalHelper.handlePortalBinding(this,activity,binding,viewModel,data);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // The interception decision belongs entirely to LifecycleDispatcher. Returning its result
        // unchanged means this page adds no conditions of its own.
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
        // The guard receives both this delegate and the activity, and its boolean goes back to the
        // caller as is.
        return ActivityGuard.isActivityGuarded(this, mActivity);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        // The Context-and-Bundle overloads of onStart, onCreate and onResume go to
        // LifecycleDispatcher. The Activity overloads further down go to
        // ActivityLifecycleDispatcher. These are separate entry points, and neither set calls the
        // other.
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
        // The no-argument onDestroy reaches LifecycleDispatcher, while onDestroy(Activity) near
        // the end reaches ActivityLifecycleDispatcher.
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
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        // Only the activity is forwarded. savedInstanceState is not passed on, so the dispatcher
        // cannot see restored state through this call.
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
        // The caller's handled flag goes in, and the dispatcher's boolean comes back, so the
        // helper sets the final handled value.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, event, handled);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState,
            PersistableBundle persistentState) {
        // Both bundles are forwarded as the same objects the host will save, so any entries the
        // dispatcher writes into them become part of the saved state.
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, persistentState);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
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
        // requestCode, resultCode and the result Intent are passed on untouched. On Android, the
        // Intent may be null when the finished activity returned no data.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The permission outcome arrives later through onRequestPermissionsResult below, carrying
        // the same requestCode given here.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        // As Android reports them, grantResults lines up index by index with permissions, so both
        // arrays are passed on together and unmodified.
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }
}
