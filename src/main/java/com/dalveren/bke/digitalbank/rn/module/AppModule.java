/*
 * Bridge module that exposes application-level calls to React Native JavaScript on top of the
 * shared AppManagerModule. Most methods read a value from a process-wide singleton (AdapterCore
 * handlers, AppProxy, ProviderHelper, AppChannel) and resolve the JavaScript promise with it.
 * isEnablePhoneNumRuleCheck is the one call that returns its value synchronously. getConstants
 * adds environment, version and config entries to the map the parent builds. banScreen and
 * unbanScreen switch FLAG_SECURE on the current activity's window, posting the change to the UI
 * thread.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.user.user.spi.AppChannel;
import com.dalveren.bke.digitalbank.container.user.util.PushKitHelper;
import com.dalveren.bke.digitalbank.tracker.ApmConfigManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.bridge.modules.app.application.AppManagerModule;
import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData;
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class AppModule extends AppManagerModule {

    private static final String TAG = AppModule.class.getSimpleName();

    public AppModule(ReactApplicationContext reactContext,
                     ApplicationData applicationData,
                     IAppManagerModuleProvider appProvider) {
        super(reactContext, applicationData, appProvider);
    }

    /**
     * FLAG_SECURE makes Android treat the window content as secure, keeping it out of screenshots
     * and non-secure displays. The promise resolves with null at once, before the posted change
     * runs and also when there is no live activity, so JavaScript cannot tell from the result
     * whether the flag was applied.
     */
    @ReactMethod
    public void banScreen(Promise promise) {
        final Activity activity = getCurrentActivity();
        SLog.info(TAG, "banScreen:" + activity);
        // A destroyed activity is skipped, but one that is finishing and not yet destroyed still
        // passes this check.
        if (activity != null && !activity.isDestroyed()) {
            // Window flags belong to the thread that owns the view hierarchy, so the change is
            // posted there instead of running on the bridge thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }
        promise.resolve(null);
    }

    @Nullable
    @Override  // AppManagerModule
    public Map<String, Object> getConstants() {
        // The parent's map is cast to HashMap and extended in place, so the parent must return a
        // mutable HashMap; a different map type fails the cast, and a null map fails at the first
        // put.
        final Map<String, Object> map = (HashMap) super.getConstants();
        SLog.info(TAG, "getConstants appEnvironment is " + AdapterCore.getAppEnvHandler().getEnvironment());
        map.put("appEnvironment", AdapterCore.getAppEnvHandler().getEnvironment());
        // The version name is followed by the build number in parentheses, so a name N and a build
        // B give "N(B)".
        map.put("bankAppVersion",
                AppProxy.getInstance().getVersionName() + "(" + AppProxy.getInstance().getBuildNumber() + ")");
        map.put("rnVersion", ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        map.put("appName", AppProxy.getInstance().getAppName());
        // A native bridge map reaches JavaScript as a nested object. It holds one flag, read from
        // ApmConfigManager on each getConstants call.
        WritableMap rnConfig = new WritableNativeMap();
        rnConfig.putBoolean("mdap_rn_render_monitor_enabled", ApmConfigManager.getInstance().isRnRenderMonitorEnabled());
        map.put("rnConfig", rnConfig);

        return map;
    }

    /**
     * 获得设备的指纹
     *
     * @param promise 指纹返回值
     */
    @ReactMethod
    public void getDeviceFingerprint(Promise promise) {
        // The string from the security adapter is passed through unchanged, including null.
        String fingerprint = AdapterCore.getSecurityAdapterHandler().getFingerprint();
        SLog.info(TAG, "getDeviceFingerprint:" + fingerprint);
        promise.resolve(fingerprint);
    }

    @Override
    @ReactMethod
    public void getJai1br3akOrR00ted(Promise promise){
        super.getJai1br3akOrR00ted(promise);
    }

    /**
     * Because the method is synchronous, JavaScript receives the boolean as a direct return value
     * instead of a promise, and the JS thread waits until AppProxy answers.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isEnablePhoneNumRuleCheck() {
        return AppProxy.getInstance().isEnablePhoneNumRuleCheck();
    }

    @ReactMethod
    public void isFirstNotLogged(Promise promise) {
        // Resolves with a JSON string, not an object: for example {"state":true} when
        // ProviderHelper reports true. If building it throws, the result is "{}", so this call
        // never rejects.
        JSONObject result = new JSONObject();
        boolean isFirst = ProviderHelper.isFirstNotLogged();
        SLog.info(TAG, "RN call isFirstNotLogged:" + isFirst);
        try {
            result.put("state", isFirst);
            promise.resolve(result.toString());
        } catch (Throwable throwable) {
            SLog.errorThrowable(TAG, "call isFirstNotLogged Exception:", throwable);
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void isGooglePackage(final Promise promise) {
        // The comparison ignores case, so "google" and "GOOGLE" both give true; a null channel
        // gives false.
        final Boolean isGoodPackage = "Google".equalsIgnoreCase(AppChannel.getAppChannel());
        SLog.verboseFormat(TAG, "isGooglePackage is ", isGoodPackage);
        if (promise != null) {
            promise.resolve(isGoodPackage);
        } else {
            SLog.info(TAG, "promise is null");
        }
    }

    @ReactMethod
    public void isPathExist(String pagePath, final Promise promise) {
        boolean isPathExist = false;
        // Null or empty paths give false without consulting the router adapter.
        if(!TextUtils.isEmpty(pagePath) && AdapterCore.getRouterAdapterHandler().isPathExist(pagePath)) {
            isPathExist = true;
        }
        SLog.info(TAG, "--isPathExist-- pagePath: " + pagePath + ", result: " + isPathExist);
        if (promise != null) {
            promise.resolve(isPathExist);
        } else {
            SLog.warn(TAG, "promise is null");
        }
    }

    @ReactMethod
    public void locationRefresh(Promise promise) {
        SLog.info(TAG, "locationRefresh");
        // Only logs and resolves with null; no location work is done here.
        promise.resolve(null);
    }

    @ReactMethod
    public void navigateToMarket(Promise promise) {
        SLog.info(TAG, "--navigateToMarket--");
        // The work is PushKitHelper.applyPushSetting with the application id. The promise resolves
        // with null once that call returns.
        PushKitHelper.applyPushSetting(AppProxy.getInstance().getApplicationId());
        promise.resolve(null);
    }

    @ReactMethod
    public void openExternalLink(String url, Promise promise) {
        SLog.info("openExternalLink", "url:" + url);
        // An ACTION_VIEW intent lets the system choose an app for the URI. NEW_TASK allows it to
        // start as its own task.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The bridge's current activity comes first. AppManager's tracked activity is the fallback
        // for when the bridge has none.
        Activity activity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity();
        // A finishing activity counts as unusable, so the promise is rejected with E_NO_ACTIVITY
        // instead of starting from it.
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
            promise.resolve(null);
        } else {
            SLog.warn(TAG, "cannot openExternalLink because:" + activity);
            promise.reject("E_NO_ACTIVITY", "cannot openExternalLink because:" + activity);
        }
    }

    @Override
    @ReactMethod
    public void restartApp() {
        SLog.info(TAG, "restartApp");
        // Ends this process by its own pid. Nothing in this method schedules a relaunch.
        Process.killProcess(Process.myPid());
    }

    @ReactMethod
    public void startChangePassword() {
        SLog.info(TAG, "startChangePassword");
        // The current activity is used when there is one; otherwise the route "/user/update_pwd"
        // is opened from the application context. No promise is taken, so JavaScript gets no
        // result.
        if (getCurrentActivity() != null) {
            Router.navigate(getCurrentActivity(), "/user/update_pwd");
        } else {
            Router.navigate(getReactApplicationContext(), "/user/update_pwd");
        }
    }

    @ReactMethod
    public void unbanScreen(Promise promise) {
        final Activity activity = getCurrentActivity();
        SLog.info(TAG, "unbanScreen:" + activity);
        // Mirror of banScreen: FLAG_SECURE is cleared on the UI thread, and the promise resolves
        // with null right away, even when no live activity exists.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }
        promise.resolve(null);
    }
}
