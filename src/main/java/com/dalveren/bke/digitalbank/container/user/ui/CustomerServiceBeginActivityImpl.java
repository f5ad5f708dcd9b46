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
import com.dalveren.bke.biz.user.ui.CustomerServiceBeginHelper;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.CustomerServiceBeginBinding;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * Customer-service begin activity hooks. Apart from initActivityBinding, each method only forwards
 * to a helper or dispatcher, passing this instance first. This class keeps no fields, so every
 * result depends on those helpers alone.
 */
public class CustomerServiceBeginActivityImpl implements ICustomerServiceBeginActivity {

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewmodel, ViewBinding viewDataBinding) {
        // The cast throws ClassCastException for any other binding type. This hook must only ever
        // receive the binding for this layout.
        CustomerServiceBeginBinding binding = (CustomerServiceBeginBinding) viewDataBinding;
        // Both rows use GONE rather than INVISIBLE, so they take no layout space. Nothing in this
        // class makes them visible again.
        binding.rlNoOtherFaces.setVisibility(View.GONE);
        binding.rlFacialNotMove.setVisibility(View.GONE);
    }

    /**
     * This does no work of its own. It is handed to PortalHelper.onPortalActivityCreate.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalHelper.onPortalActivityCreate(this, activity);
    }

    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    /**
     * The bundle goes to PortalHelper.onPortalSaveState. The content view is not set in this
     * class.
     */
    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        PortalHelper.onPortalSaveState(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String notice, View view, TextView textView) {
        return PortalHelper.handlePortalNotice(this, baseActivity, notice, view, textView);
    }

    @Override
    public void initUi(Context context) {
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    /**
     * PortalHelper is not involved here. Whether the permission dialog shows is decided by
     * CustomerServiceBeginHelper.
     */
    @Override
    public boolean isShowPermissionDialog() {
        return CustomerServiceBeginHelper.isCustomerServiceBeginEnabled(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Routing rule for this class: lifecycle, result and permission callbacks go to
        // ActivityLifecycleDispatcher. View setup and clicks go to BizUiBridge. Arguments and
        // ViewModel checks go to LifecycleDispatcher. Keep new hooks on the same split.
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    /**
     * Idle handling goes to PortalHelper.onPortalActivityDestroy. This is separate from
     * onActivityDestroy, which goes to ActivityLifecycleDispatcher.
     */
    @Override
    public void processIdleMessage(Activity activity) {
        PortalHelper.onPortalActivityDestroy(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    /**
     * The portal binding handler's boolean is returned unchanged. The binding parameter here is a
     * ViewDataBinding, not the ViewBinding the other hooks take.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel model, LoginBaseModel baseModel) {
        return PortalHelper.handlePortalBinding(this, activity, binding, model, baseModel);
    }

    @Override
    public int getLayoutId() {
        return BizUiBridge.getLayoutId(this);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void onCreateWithPersistentState(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistentState(this, activity, bundle, persistentState);
    }

    @Override
    public void initActivityViewModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityViewModel(this, activity, model, binding);
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onActivityCreate(this, activity, bundle);
    }

    @Override
    public void onActivityStart(Activity activity) {
        ActivityLifecycleDispatcher.onActivityStart(this, activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        ActivityLifecycleDispatcher.onActivityResume(this, activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        ActivityLifecycleDispatcher.onActivityPause(this, activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        ActivityLifecycleDispatcher.onActivityStop(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onActivityDestroy(this, activity);
    }

    @Override
    public boolean checkViewModel(ViewModel model) {
        return LifecycleDispatcher.checkViewModel(this, model);
    }

    @Override
    public void initArguments(Context context, Bundle bundle) {
        LifecycleDispatcher.initArguments(this, context, bundle);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, view);
    }

    @Override
    public boolean onActivityBindingClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityBindingClick(this, activity, binding, view);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onActivitySaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onActivityRestart(Activity activity) {
        ActivityLifecycleDispatcher.onActivityRestart(this, activity);
    }

    /**
     * ActivityGuard alone decides whether the activity is blocked. No state held here affects the
     * answer.
     */
    @Override
    public boolean isActivityBlocked(Activity activity) {
        return ActivityGuard.isActivityBlocked(this, activity);
    }

    @Override
    public void restoreArguments(Context context, Bundle bundle) {
        LifecycleDispatcher.restoreArguments(this, context, bundle);
    }

    @Override
    public void onActivityInit(Activity activity) {
        BizUiBridge.onActivityInit(this, activity);
    }

    @Override
    public void onActivityBackPressed(Activity activity) {
        ActivityLifecycleDispatcher.onActivityBackPressed(this, activity);
    }

    @Override
    public void saveArguments(Context context, Bundle bundle) {
        LifecycleDispatcher.saveArguments(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public void onCleared() {
        LifecycleDispatcher.onCleared(this);
    }

    @Override
    public boolean onFragmentBindingClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentBindingClick(this, fragment, binding, view);
    }

    @Override
    public void onActivityReady(Activity activity) {
        BizUiBridge.onActivityReady(this, activity);
    }

    @Override
    public void initActivityViews(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityViews(this, activity, binding);
    }

    @Override
    public void bindActivityViews(Activity activity, ViewBinding binding) {
        BizUiBridge.bindActivityViews(this, activity, binding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.releaseUi(this);
    }

    @Override
    public void initFragmentBinding(Fragment fragment, ViewModel model, ViewBinding binding) {
        BizUiBridge.initFragmentBinding(this, fragment, model, binding);
    }

    @Override
    public boolean onFragmentModelClick(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentModelClick(this, fragment, model, binding, view);
    }

    @Override
    public void initFragmentViews(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentViews(this, fragment, binding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public boolean onActivityModelClick(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityModelClick(this, activity, model, binding, view);
    }

    @Override
    public void onFragmentInit(Fragment fragment) {
        BizUiBridge.onFragmentInit(this, fragment);
    }

    @Override
    public void onActivityRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onActivityRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onSaveWithPersistentState(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onSaveWithPersistentState(this, activity, bundle, persistentState);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean handled) {
        // The incoming handled flag is passed through. The caller receives the dispatcher's return
        // value, not the flag.
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, handled);
    }
}
