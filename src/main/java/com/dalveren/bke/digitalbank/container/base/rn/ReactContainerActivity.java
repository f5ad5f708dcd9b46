/*
 * Hosts React Native pages as an Android activity: it stores one module helper per page name,
 * forwards activity results to the React SDK and permission requests to a permission handler, and
 * lets a registered back processor veto the back press. Key and touch input marks the user active
 * before normal dispatch. On every resume it checks a shared login-expired flag and, if it is set,
 * clears it and routes to the main page with key_goto_login set.
 */
package com.dalveren.bke.digitalbank.container.base.rn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.permission.PermissionHandler;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsBackObserver;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsBackProcessor;
import com.dalveren.bke.digitalbank.container.base.page.PageRoutes;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.launch.LaunchTimer;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.fragment.IReactFragmentHost;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import java.util.HashMap;

public class ReactContainerActivity extends SeabankActivity implements PermissionAwareActivity, IReactHost, IReactFragmentHost,
        ExtendsBackObserver {

    private static final String TAG = "ReactContainerActivity";
    /**
     * Created in onCreate, so getHelper and putHelper must not run before it; putting a page name
     * that is already present replaces the earlier helper.
     */
    public HashMap<String, ReactBaseModuleHelper> helpers;

    public BkeToolbar toolbar;
    /**
     * 请求运行时权限的帮助类
     */
    private PermissionHandler permissionHelper = new PermissionHandler();
    /**
     * Stays null until setExtendsBackProcessor runs; while it is null, back presses go straight to
     * the default handling.
     */
    public ExtendsBackProcessor extendsBackProcessor = null;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, whether or not the event is consumed later.
        AdapterCore.getEventHandler().markUserActive(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdapterCore.getEventHandler().markUserActive(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ReactBaseModuleHelper getHelper(String pageName) {
        return helpers.get(pageName);
    }

    @Override
    public int getReactTag() {
        // Falls back to 0 when there is no ReactFragment or no root view; because
        // getCurrentFragment here returns null, the tag stays 0 unless a subclass overrides it.
        int rootViewTag = 0;
        Fragment fragment = this.getCurrentFragment();
        if (fragment instanceof ReactFragment) {
            ReactFragment reactFragment = (ReactFragment) fragment;

            if (reactFragment.getReactRootView() != null) {
                rootViewTag = reactFragment.getReactRootView().getRootViewTag();
            }
        }

        return rootViewTag;
    }

    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only when the SDK has an instance manager, so results that arrive before React
        // starts get only the activity's own handling.
        if (ReactSDK.getInstance().reactInstanceManager() != null) {
            ReactSDK.getInstance().reactInstanceManager().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (extendsBackProcessor != null) {
            // A processor that answers false swallows the press; with no processor, or one that
            // allows it, default back handling runs.
            if (!extendsBackProcessor.canBack()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Recorded before super.onCreate so the launch timing covers the base activity setup.
        LaunchTimer.markMainActivityStart();
        super.onCreate(savedInstanceState);
        helpers = new HashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to the same handler that started the request in
        // requestPermissions.
        permissionHelper.handleRequestResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login expiry flagged while another screen was in front is
        // acted on when this one returns.
        this.handleLoginTokenInvalidate();
    }

    @Override
    public void putHelper(String pageName, ReactBaseModuleHelper helper) {
        helpers.put(pageName, helper);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestId, PermissionListener listener) {
        permissionHelper.requestPermissions(this, requestId, permissions, listener);
    }

    @Override
    public void setExtendsBackProcessor(ExtendsBackProcessor extendsBackProcessor) {
        this.extendsBackProcessor = extendsBackProcessor;
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
    }

    /**
     * 处理登录状态过期
     */
    public void handleLoginTokenInvalidate() {
        if (AppProxy.getInstance().getBoolean("needGoTOLogin")) {
            // Cleared before navigating so the redirect happens once per time the flag is set, not
            // on every later resume.
            AppProxy.getInstance().putBoolean("needGoTOLogin", false);
            SLog.verbose("ReactContainerActivity", "--loginTokenInvalidate--");
            // The confirm dialog is left open while a forced or advised update is pending.
            if (!AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance()
                    .isAdviceUpdate()) {
                dismissConfirmDialog();
            }
            Bundle bun = new Bundle();
            bun.putString("__tabid__", "home");
            // Opens the main route on the tab keyed home, with key_goto_login set to true.
            bun.putBoolean("key_goto_login", true);
            AdapterCore.getRouterAdapterHandler().navigate(this, PageRoutes.AppRoutes.appMain, bun);
        }

    }

    @Override
    public Bundle getDisPlayArgument() {
        return null;
    }
}
