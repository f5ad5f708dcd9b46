/*
 * Adapts the portal screen's activity, fragment and view callbacks to shared static helpers. Most
 * methods pass their arguments, with this instance, to ActivityLifecycleDispatcher,
 * LifecycleDispatcher, BizUiBridge or PortalHelper and return the helper's result unchanged. Two
 * places add their own logic. On a window focus gain, the dispatcher is told first; then the
 * install referrer code goes to a connect helper if it is non-empty and the first-open flag is
 * set. On idle, version-update handling inspects the activity's intent, and for LoginActivity
 * only, a task delayed by 500 ms runs autoFinger once, gated by a LoginData flag.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.ActivityGuard;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.PortalHelper;
import com.dalveren.bke.digitalbank.container.user.helper.VersionUpdateHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.InstallReferrerUtil;

public class PortalActivityImpl implements IPortalActivity {

    /**
     * Shared by the SLog calls and the AdapterCore log handler call, so both kinds of log line can
     * be filtered by one tag.
     */
    private static final String LOG_TAG = "PortalActivityImpl";

    /**
     * 处理推荐码
     */
    private void handleReferrer(BaseActivity activity) {
        // Runs on every focus gain, not once per launch, so these two log lines repeat each time;
        // they record the inputs of the check below even when no request is made.
        SLog.info(LOG_TAG, "referrerCode:" + InstallReferrerUtil.seabankResult);
        SLog.info(LOG_TAG, "isFirstOpened:" + ProviderHelper.getFirstOpen());
        // 仅在首次启动且推荐码不为空时走推荐码接口
        if(!TextUtils.isEmpty(InstallReferrerUtil.seabankResult) && ProviderHelper.getFirstOpen()) {
            // Only reached when the referrer code is non-empty and the first-open flag reads true;
            // the action string and the number 4 are fixed arguments for the connect helper.
            ShopeeConnectHelper.shopeeConnect(activity, InstallReferrerUtil.seabankResult, "action", 4);
        }
        // Called on every pass, whether or not the connect call ran, including when the referrer
        // code is empty.
        ProviderHelper.getFirstOpenSet();
    }


    /**
     * The saved-state bundle is null on a fresh launch and non-null after recreation; PortalHelper
     * receives it as is, with this instance.
     */
    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalHelper.onPortalSaveState(this, activity, savedInstanceState);
    }

    /**
     * Empty in this class, so the delayed task in processIdleMessage only clears the LoginData
     * flag unless a subclass overrides this method.
     */
    @Override
    public void autoFinger(Activity activity) {

    }

    /**
     * The scene key is the portal title PortalHelper returns for this instance.
     */
    @Override
    public String getNoticeScene() {
        return PortalHelper.getPortalTitle(this);
    }

    /**
     * Returns PortalHelper's boolean unchanged; the notice view and its title view are passed
     * through for the helper to work on.
     */
    @Override
    public boolean initNotice(BaseActivity activity, String referrerSource, View noticeView, TextView tvNoticeTitle) {
        return PortalHelper.handlePortalNotice(this, activity, referrerSource, noticeView, tvNoticeTitle);

    }

    @Override
    public void processIdleMessage(Activity activity) {
        AdapterCore.getLogHandler().i(LOG_TAG, "processIdleMessage");
        // Reads getIntent at idle time, so after onNewIntent plus setIntent the newer intent is
        // the one inspected, not the launch intent.
        VersionUpdateHelper.onMainActivityIntent(activity, activity.getIntent());
        // Every other activity type stops after the version-update step.
        if (activity instanceof LoginActivity) {
            // Posts to the main thread after 500 ms; the Runnable holds the activity reference
            // until it runs, even if the activity finishes in the meantime.
            AppThreads.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // The read and the reset happen on the main thread in one task, so the hook
                    // runs at most once until the flag is set true again elsewhere. If two idle
                    // messages queue two tasks, the first runs autoFinger and clears the flag, and
                    // the second sees false and does nothing.
                    if (LoginData.getInstance().getFirstOpenLoginPage()) {
                        autoFinger(activity);
                        LoginData.getInstance().setFirstOpenLoginPage(false);
                    }
                }
            }, 500);
        }
    }


    @Override
    public void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus) {
        // The dispatcher is told about both gaining and losing focus; referrer handling runs only
        // on a gain.
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
        if (hasFocus) {
            // The cast requires a BaseActivity host; any other Activity makes it throw
            // ClassCastException.
            handleReferrer((BaseActivity) activity);
        }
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
     * Request and result codes and the result Intent, which may be null, go to the dispatcher
     * untouched.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    /**
     * Forwards the permission request with its request code; the matching answer arrives through
     * onRequestPermissionsResult, which uses the same dispatcher.
     */
    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    /**
     * The ViewDataBinding, ViewModel and LoginBaseModel go to PortalHelper together; its boolean
     * is this method's result.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginBaseModel loginBaseModel) {
        return PortalHelper.handlePortalBinding(this, activity, binding, viewModel, loginBaseModel);
    }

    /**
     * The layout id comes from BizUiBridge for this instance, so this class names no layout of its
     * own.
     */
    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, outPersistentState);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, binding);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, outState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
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
    public void onCreate(Activity activity) {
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

    /**
     * Whether the ViewModel is intercepted is decided by LifecycleDispatcher; this method adds no
     * condition.
     */
    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchCreate(this, context, bundle);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    /**
     * Returns ActivityGuard's verdict for this instance and activity unchanged.
     */
    @Override
    public boolean interceptActivityCreate(Activity activity) {
        return ActivityGuard.isActivityGuarded(this, activity);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, binding);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    /**
     * The no-argument destroy passes only this instance, unlike the Context and Bundle variants
     * above.
     */
    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    /**
     * UI state is released through BizUiBridge.onUiDispose for this instance.
     */
    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, binding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, binding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, binding, view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    /**
     * The incoming result is forwarded with the event, and the dispatcher's return value replaces
     * it.
     */
    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }
}
