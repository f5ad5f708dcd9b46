// Stand-in for React Native (react-android): com.facebook.react.ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds and runs a React instance: a ReactApplicationContext holding the native modules of its
 * packages (with the core modules UIManager and DeviceEventManager, the former holding the view
 * managers), the bundle to load, and the root views attached to it. Creating the context happens
 * on the caller's thread; setting it up (attaching root views, telling listeners) is posted to
 * the main thread, as in React Native. There is no JavaScript engine: a root view's application
 * start is a call to the AppRegistry JavaScript module that the instance keeps.
 */
public class ReactInstanceManager {

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private final String mJSBundleAssetUrl;
    private final String mJSBundleFile;
    private final String mJSMainModulePath;
    private final boolean mUseDeveloperSupport;
    private final NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
    private final List<ReactRootView> mAttachedRootViews = new CopyOnWriteArrayList<>();
    private final List<ReactInstanceEventListener> mReactInstanceEventListeners = new CopyOnWriteArrayList<>();
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private boolean mResumed;

    ReactInstanceManager(Context applicationContext, Activity currentActivity, List<ReactPackage> packages,
                         String jsBundleAssetUrl, String jsBundleFile, String jsMainModulePath,
                         boolean useDeveloperSupport, NativeModuleCallExceptionHandler handler) {
        mApplicationContext = applicationContext;
        mCurrentActivity = currentActivity;
        mPackages = new ArrayList<>(packages);
        mJSBundleAssetUrl = jsBundleAssetUrl;
        mJSBundleFile = jsBundleFile;
        mJSMainModulePath = jsMainModulePath;
        mUseDeveloperSupport = useDeveloperSupport;
        mNativeModuleCallExceptionHandler = handler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }

    public String getJSBundleFile() {
        return mJSBundleFile != null ? mJSBundleFile : mJSBundleAssetUrl;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public void createReactContextInBackground() {
        if (!mHasStartedCreatingInitialContext) {
            mHasStartedCreatingInitialContext = true;
            recreateReactContextInBackground();
        }
    }

    public void recreateReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        final ReactContext oldContext = mCurrentReactContext;
        final ReactApplicationContext reactContext = createReactContext();
        UiThreadUtil.runOnUiThread(() -> {
            if (oldContext != null) {
                oldContext.destroy();
            }
            setupReactContext(reactContext);
        });
    }

    private ReactApplicationContext createReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        reactContext.setNativeModuleCallExceptionHandler(mNativeModuleCallExceptionHandler);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DeviceEventManagerModule(reactContext, this::invokeDefaultOnBackPressed));
        modules.add(new UIManagerModule(reactContext, createAllViewManagers(reactContext), -1));
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
        }
        CatalystInstanceImpl catalystInstance = new CatalystInstanceImpl(reactContext, modules);
        reactContext.initializeWithInstance(catalystInstance);
        if (mJSBundleFile != null) {
            catalystInstance.loadScriptFromFile(mJSBundleFile, mJSBundleFile, false);
        } else if (mJSBundleAssetUrl != null) {
            catalystInstance.loadScriptFromAssets(reactContext.getAssets(), mJSBundleAssetUrl, false);
        }
        catalystInstance.runJSBundle();
        catalystInstance.initialize();
        return reactContext;
    }

    private void setupReactContext(ReactApplicationContext reactContext) {
        mCurrentReactContext = reactContext;
        if (mResumed && mCurrentActivity != null) {
            reactContext.onHostResume(mCurrentActivity);
        }
        for (ReactRootView rootView : mAttachedRootViews) {
            attachRootViewToInstance(rootView, reactContext);
        }
        for (ReactInstanceEventListener listener : mReactInstanceEventListeners) {
            listener.onReactContextInitialized(reactContext);
        }
    }

    /** Makes the view managers of all packages. */
    public List<ViewManager> createAllViewManagers(ReactApplicationContext catalystApplicationContext) {
        List<ViewManager> allViewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            allViewManagers.addAll(reactPackage.createViewManagers(catalystApplicationContext));
        }
        return allViewManagers;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.remove(listener);
    }

    public void attachRootView(ReactRootView rootView) {
        if (!mAttachedRootViews.contains(rootView)) {
            mAttachedRootViews.add(rootView);
            ReactContext reactContext = mCurrentReactContext;
            if (reactContext != null) {
                attachRootViewToInstance(rootView, reactContext);
            }
        }
    }

    public void detachRootView(ReactRootView rootView) {
        if (mAttachedRootViews.remove(rootView)) {
            ReactContext reactContext = mCurrentReactContext;
            if (reactContext != null && reactContext.hasActiveCatalystInstance() && rootView.getRootViewTag() != 0) {
                reactContext.getNativeModule(UIManagerModule.class).removeRootView(rootView.getRootViewTag());
                reactContext.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(rootView.getRootViewTag());
                rootView.setRootViewTag(0);
            }
        }
    }

    private void attachRootViewToInstance(ReactRootView rootView, ReactContext reactContext) {
        int rootTag = reactContext.getNativeModule(UIManagerModule.class).addRootView(rootView);
        rootView.setRootViewTag(rootTag);
        rootView.runApplication();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mResumed = true;
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostPause() {
        mResumed = false;
        mDefaultBackButtonImpl = null;
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onHostPause();
        }
    }

    public void onHostPause(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostPause();
        }
    }

    public void onHostDestroy() {
        mResumed = false;
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext == null) {
            return;
        }
        String action = intent.getAction();
        Uri uri = intent.getData();
        if (uri != null && (Intent.ACTION_VIEW.equals(action) || "android.nfc.action.NDEF_DISCOVERED".equals(action))) {
            reactContext.getNativeModule(DeviceEventManagerModule.class).emitNewIntentReceived(uri);
        }
        reactContext.onNewIntent(mCurrentActivity, intent);
    }

    /** Tells JavaScript of the back press; with no context yet, the activity's default runs. */
    public void onBackPressed() {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext == null) {
            invokeDefaultOnBackPressed();
        } else {
            reactContext.getNativeModule(DeviceEventManagerModule.class).emitHardwareBackPressed();
        }
    }

    private void invokeDefaultOnBackPressed() {
        UiThreadUtil.assertOnUiThread();
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** The developer menu is only there with developer support, which has no server here. */
    public void showDevOptionsDialog() {
        if (mUseDeveloperSupport) {
            android.util.Log.w("ReactInstanceManager", "No developer server for " + mJSMainModulePath);
        }
    }

    public void destroy() {
        ReactContext reactContext = mCurrentReactContext;
        mCurrentReactContext = null;
        mHasStartedCreatingInitialContext = false;
        if (reactContext != null) {
            reactContext.destroy();
        }
        mCurrentActivity = null;
    }
}
