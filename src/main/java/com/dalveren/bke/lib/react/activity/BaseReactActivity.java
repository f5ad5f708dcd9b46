/*
 * Hosts one React Native screen inside the app's BaseActivity. onCreate takes the shared
 * ReactInstanceManager and makes sure the main bundle is loaded, waiting on a callback if it is
 * not. loadBundleAndShow then checks the extra preloaded bundles, creates the container and three
 * lifecycle notifiers, runs the loadBundle hook, sets the content view and mounts the root view
 * for the module named in the navigation params. Host lifecycle, back, key, intent and
 * activity-result events are forwarded to the instance manager. Appear, reappear and disappear
 * events are posted to the root view only after the main bundle flag is set.
 */
package com.dalveren.bke.lib.react.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.google.gson.JsonObject;
import com.dalveren.autotracker.interfaces.AutoTrackConfig;
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.navigator.NavigationParams;
import com.dalveren.navigator.interfaces.ScreenContract;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.activity.ReactViewContainer;
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager;
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import java.util.HashMap;


import org.json.JSONException;
import org.json.JSONObject;

public class BaseReactActivity extends BaseActivity implements
        DefaultHardwareBackBtnHandler, PermissionAwareActivity,
        IReactHost, IReactLifecycleManager,
        ScreenContract<ReactActivityData>, AutoTrackConfigProvider, AutoTrackConfig {
    private static final String TAG = BaseReactActivity.class.getSimpleName();

    /**
     * This is the process-wide manager from ReactSDK, not one owned by this activity. The activity
     * only reports its host lifecycle to it.
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Null until startReactApplication mounts it, and null again after onDestroy unmounts it.
     */
    private ReactRootView mReactRootView;
    private ReactViewContainer mContainer;

    /**
     * The three notifiers are created in the preload listener. They are posted to the root view as
     * runnables and marked cancelled in onDestroy.
     */
    private ReactActivityLifecycleNotifier mAppearNotifier;
    private ReactActivityLifecycleNotifier mReappearNotifier;
    private ReactActivityLifecycleNotifier mDisappearNotifier;
    private HashMap<String, ReactBaseModuleHelper> mHelperMap;

    /**
     * Separates the first visible event, which fires appear, from later ones, which fire reappear.
     */
    private boolean mHasAppeared = false;
    /**
     * Set once the main bundle is ready. While it is false, appearance and navigation-result
     * events are dropped.
     */
    private boolean mHasLoadCommomBundle = false;


    /**
     * Hook for subclasses. It runs inside loadBundleAndShow after the container exists and before
     * setContentView and the module start. The base implementation loads nothing.
     */
    public void loadBundle() {
        //重写
    }

    private void loadBundleAndShow() {
        MultiBundleLoaderManager.get().checkExtraPreloadBundles(new MultiBundleLoaderManager.ExtraBundlePreloadListener() {
            @Override
            public void onExtraBundlesPreloadResult(HashMap<String, Boolean> preloadResult) {
                // Reports only when at least one extra bundle failed. A null or empty result, or
                // one where every bundle succeeded, sends nothing.
                if (preloadResult != null && !preloadResult.isEmpty() && preloadResult.containsValue(false)) {
                    AdapterCore.getLogHandler().reportEvent("android_bundle_run_err");
                }

                // The container and notifiers are created only inside this listener, so they stay
                // null until the preload check answers.
                mContainer = new ReactViewContainer(BaseReactActivity.this, mReactInstanceManager);

                mAppearNotifier = new ReactActivityLifecycleNotifier(BaseReactActivity.this, "viewWillAppear");
                mReappearNotifier = new ReactActivityLifecycleNotifier(BaseReactActivity.this, "viewWillReappear");
                mDisappearNotifier = new ReactActivityLifecycleNotifier(BaseReactActivity.this, "viewDidDisappear");

                // The subclass bundle is requested before startReactApplication, so the module
                // runs against the code loaded here.
                loadBundle();
                setContentView(mContainer);
                startReactApplication();
            }
        });
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public void onNavigationResult(int resultCode, String fromScreen, JsonObject result) {
        // Results that arrive before the main bundle loads are discarded. Otherwise the result
        // JSON is handed to the reappear notifier, the one posted on later appearances.
        if(!mHasLoadCommomBundle)return;
        if (mReappearNotifier != null) {
            mReappearNotifier.setData(result.toString());
        }
    }


    /**
     * When visible, the first call posts appear and every later call posts reappear. When not
     * visible, it posts disappear. Nothing happens while the root view is not yet mounted.
     */
    private void notifyViewAppear(boolean visible) {
        if(!mHasLoadCommomBundle)return;
        if (getViewRef() != null) {
            if (visible) {
                if (!mHasAppeared) {
                    getViewRef().post(mAppearNotifier);
                    mHasAppeared = true;
                } else {
                    getViewRef().post(mReappearNotifier);
                }
            } else {
                getViewRef().post(mDisappearNotifier);
            }
        }
    }

    private void startReactApplication() {
        ReactActivityData data = getParam();

        Bundle bundle = new Bundle();
        // The initial props carry an empty propsEvent and the propsString taken from the
        // navigation params.
        bundle.putString("propsEvent", "");
        bundle.putString("propsString", data.getPropsString());

        mReactRootView = new ReactRootView(this);
        // Fabric rendering follows the SDK-wide constant and must be set before
        // startReactApplication.
        mReactRootView.setIsFabric(ReactSDKConstant.FABRIC_ENABLE);
        mReactRootView.startReactApplication(mReactInstanceManager, data.getModuleName(), bundle);
        mContainer.addView(mReactRootView);
        mContainer.initDebugMenu();

        // The idle handler runs once, the first time the main queue goes idle after mounting. It
        // returns false, which removes it, so module and page load are each recorded once per
        // start.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getApmHandler().recordModuleLoad(data.getModuleName());
                AdapterCore.getApmHandler().recordPageLoad(BaseReactActivity.this.getClass().getName());
                return false;
            }
        });
    }

    @Override
    public String extraParam() {
        // Gives {"propString":""} when there is no token. With a token it also adds the user id as
        // a string under "uid". A JSONException yields an empty string.
        JSONObject result = new JSONObject();

        String token = AdapterCore.getUserHandler().getToken();
        try {
            result.put("propString", "");
            if (!TextUtils.isEmpty(token)) {
                result.put("uid", "" + AdapterCore.getUserHandler().getUserId());
            }
            return result.toString();
        } catch (JSONException e) {
            AdapterCore.getLogHandler().logError(TAG, "extraParam is throw:", e);
            return "";
        }
    }

    @Override
    public void finish() {
        // Any dialog is cancelled before the window goes away.
        cancelDialog();
        super.finish();
    }

    @Override
    public ReactBaseModuleHelper getHelper(String bizName) {
        // Returns null for a bizName that was never registered through putHelper.
        return mHelperMap.get(bizName);
    }

    @Nullable
    @Override
    public ReactContext getReactContext() {
        // Null while the manager has not created a React context yet.
        return mReactInstanceManager.getCurrentReactContext();
    }

    @Override
    public int getReactTag() {
        return mReactRootView.getRootViewTag();
    }

    @Override
    public String getScreenName() {
        return getParam().getModuleName();
    }

    @Nullable
    @Override
    public View getViewRef() {
        return mReactRootView;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Skips the JS side. The instance manager calls this when JS does not handle back.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to JS first. The default back runs directly only when there is no manager.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            invokeDefaultOnBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelperMap = new HashMap<>();
        // Taken before the bundle check, so the preload listener and the lifecycle methods have a
        // manager to use.
        mReactInstanceManager = ReactSDK.getInstance().reactInstanceManager();
        if (!MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
            // On this path onResume may already have run with the flag still false, where
            // notifyViewAppear returned early. The explicit appear call makes up for that.
            MultiBundleLoaderManager.get().loadMainBundle(() -> {
                mHasLoadCommomBundle = true;
                loadBundleAndShow();
                notifyViewAppear(true);
            });
        } else {
            mHasLoadCommomBundle = true;
            loadBundleAndShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The root view is unmounted and cleared so getViewRef returns null from here on.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }

        // The notifiers are marked cancelled, because some may still be queued on the view.
        if (mAppearNotifier != null) {
            mAppearNotifier.setCancelled();
        }
        if (mReappearNotifier != null) {
            mReappearNotifier.setCancelled();
        }
        if (mDisappearNotifier != null) {
            mDisappearNotifier.setCancelled();
        }

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer options and consumes the event. Only when there
        // is no manager does it fall through.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // While confirmDialog is showing, the new intent is ignored entirely and is not passed to
        // super.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            if (mReactInstanceManager != null) {
                mReactInstanceManager.onNewIntent(intent);
            } else {
                super.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mReactInstanceManager != null) {
            // On pause, disappear is posted before onHostPause. On resume the order is reversed:
            // onHostResume runs first, then appear.
            notifyViewAppear(false);
            mReactInstanceManager.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this);
            notifyViewAppear(true);
        }
    }

    @Override
    public void putHelper(String bizName, ReactBaseModuleHelper helper) {
        mHelperMap.put(bizName, helper);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Only explicit intents with a component name are recorded. Implicit ones are started
        // without an APM entry.
        if (intent.getComponent() != null) {
            AdapterCore.getApmHandler().recordActivityStart(intent.getComponent().getClassName());
        }
        super.startActivityForResult(intent, requestCode, options);

    }

    @Override
    public String tag() {
        return getParam().getModuleName() ;
    }

    @Override
    public int initContentViewId() {
        // Zero means no layout resource, because the content view is set programmatically in
        // loadBundleAndShow.
        return 0;
    }

    @Override
    public boolean isRNViewController() {
        return true;
    }

    @Override
    public boolean isWebViewController() {
        return false;
    }

    @Override
    public String pageType() {
        return "";
    }

    @Override
    public AutoTrackConfig provideAutoTrackConfig() {
        return this;
    }

    @Override
    public boolean skipAutoTrack() {
        return false;
    }


    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public ReactActivityData getParam() {
        // Parses the intent again on every call, so each caller gets a freshly built params
        // object.
        return NavigationParams.fromIntent(getIntent(), ReactActivityData.class);
    }
}
