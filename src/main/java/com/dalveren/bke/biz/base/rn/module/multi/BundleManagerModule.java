/*
 * Exposes the React Native module GABundleManager, whose loadBundles loads each named bundle and
 * answers with a JSON string. That string carries an overall status (0 success, -1 empty argument,
 * -2 exception, 1 if any bundle failed) and a bundle_status array with a code, name and message
 * entry for each element processed. Each successful load also sends a loadBundleSuccess app event
 * to the JS side. If a handler has been installed through setBundleNotExistInterface and it
 * agrees, a 1000014 result from the loader triggers an app clean-and-restart.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.util.ReactExceptionUtils;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.ArrayList;

@ReactModule(name = "GABundleManager")
public class BundleManagerModule extends ReactContextBaseJavaModule {

    private final static String TAG = "BundleManagerModule";

    private final static String KEY_BUNDLE_STATUS = "bundle_status";
    private final static String KEY_BUNDLE_NAME = "bundle_name";
    private final static String KEY_STATUS = "status";
    private final static String KEY_CODE = "code";
    private final static String KEY_MESSAGE = "message";

    private final static int STATUS_SUCCESS = 0;

    private final static int STATUS_PARAMS_ERR = -1;

    private final static int STATUS_EXCEPTION = -2;

    private final static int STATUS_FAILED = 1;

    /**
     * Null until setBundleNotExistInterface receives a non-null handler. While it is null, a
     * missing bundle does not trigger a restart.
     */
    private IBundleNotExistInterface iBundleNotExistInterface;

    public BundleManagerModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "GABundleManager";
    }

    /**
     * Errors are reported inside the resolved JSON rather than through rejection. For ["home", 5]
     * with home loading, status is 1 and the entries are {0, home, success} and {1000000, "",
     * bundle name is not string type...}.
     */
    @ReactMethod
    public void loadBundles(ReadableArray bundleNames, Promise promise) {
        JsonObject bundleResult = new JsonObject();

        JsonArray loadBundleArray = new JsonArray();

        try {
            // A null or empty array resolves -1 with an empty bundle_status.
            if (bundleNames == null || bundleNames.size() == 0) {
                bundleResult.addProperty(KEY_STATUS, STATUS_PARAMS_ERR);
                bundleResult.add(KEY_BUNDLE_STATUS, loadBundleArray);

                AdapterCore.getLogHandler().w(TAG, "loadBundles got wrong param bundleNames: " + bundleNames);
                promise.resolve(bundleResult.toString());
                return;
            }

            ArrayList<Object> arrayList = bundleNames.toArrayList();
            // status stays 0 only if every element loads. Any failure sets it to 1, but the loop
            // still processes the remaining names.
            int status = STATUS_SUCCESS;
            for (Object object : arrayList) {
                if (!(object instanceof String)) {
                    // This code carries its own message, so the code table in wrapLoadBundleResult
                    // is bypassed.
                    loadBundleArray.add(wrapLoadBundleResult(1000000, "", "bundle name is not string type, bundle name is: " + object));
                    status = STATUS_FAILED;
                    AdapterCore.getLogHandler().w(TAG, "bundle name is not string type, bundleName is: " + object);
                    continue;
                }
                String bundleName = (String) object;
                if (TextUtils.isEmpty(bundleName)) {
                    loadBundleArray.add(wrapLoadBundleResult(1000010, bundleName));
                    status = STATUS_FAILED;
                    continue;
                }

                // The loader receives the name with the suffix added, so home becomes
                // home.android.jsbundle, while the result entry keeps the bare name. A return of 0
                // means loaded; any other value is recorded as the failure code.
                int loadRes = MultiBundleLoaderManager.get().loadBundleByBundleName(bundleName + ".android.jsbundle");
                if (loadRes == 0) {
                    loadBundleArray.add(wrapLoadBundleResult(STATUS_SUCCESS, bundleName));
                    sendLoadBundleSuccessToRN(bundleName);
                } else {
                    loadBundleArray.add(wrapLoadBundleResult(loadRes, bundleName));
                    status = STATUS_FAILED;
                    // A restart requires code 1000014 plus an installed handler that asks for it,
                    // and it is issued inside the loop before the promise resolves.
                    if (iBundleNotExistInterface != null && iBundleNotExistInterface.isHandleBundleNotExist() && loadRes == 1000014) {
                        ReactExceptionUtils.cleanAndRestartAppImmediately(ReactSDKEnvironment.get().getContext());
                    }
                }
            }

            bundleResult.addProperty(KEY_STATUS, status);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "loadBundles exception: ", e);
            bundleResult.addProperty(KEY_STATUS, STATUS_EXCEPTION);
        }
        // Added after the try so the array is also present on the exception path. The
        // empty-argument path added it before returning.
        bundleResult.add(KEY_BUNDLE_STATUS, loadBundleArray);

        AdapterCore.getLogHandler().i(TAG, "loadBundles result: " + bundleResult);

        // The logged result is flushed synchronously before the optional upload below.
        LogConfig.getInstance().flushSync(true);

        // Any nonzero status, including -1 from the empty-argument path's early return, never
        // reaches here; -2 and 1 trigger the upload.
        if (bundleResult.get(KEY_STATUS).getAsInt() != STATUS_SUCCESS) {
            LiveLogManager.upload("android_module_load_bundle_err");
        }

        promise.resolve(bundleResult.toString());
    }

    /**
     * Sends didReceiveAppEvent with the body {type: loadBundleSuccess, param: {bundleName}} to the
     * current context of the SDK's instance manager, not to this module's own context.
     */
    public void sendLoadBundleSuccessToRN(String bundleName) {
        JsonObject object = new JsonObject();
        object.addProperty("type", "loadBundleSuccess");
        JsonObject param = new JsonObject();
        param.addProperty("bundleName", bundleName);
        object.add("param", param);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", object);
    }

    private JsonObject wrapLoadBundleResult(int code, String bundleName) {
        return wrapLoadBundleResult(code, bundleName, "");
    }

    /**
     * An empty message selects text from the code table, and unlisted codes read unknown error.
     * For example, code 1000011 with no message gives check bundle security failed.
     */
    private JsonObject wrapLoadBundleResult(int code, String bundleName, String message) {
        String codeMessage = message;
        JsonObject codeBundleObject = new JsonObject();
        if (TextUtils.isEmpty(codeMessage)) {
            switch (code) {
                case 0:
                    codeMessage = "success";
                    break;
                case 1000010:
                    codeMessage = "bundle name is empty";
                    break;
                case 1000011:
                    codeMessage = "check bundle security failed";
                    break;
                case 1000014:
                    codeMessage = "bundle not exist";
                    break;
                default:
                    codeMessage = "unknown error";
                    break;
            }
        }

        codeBundleObject.addProperty(KEY_CODE, code);
        codeBundleObject.addProperty(KEY_BUNDLE_NAME, bundleName);
        codeBundleObject.addProperty(KEY_MESSAGE, codeMessage);
        AdapterCore.getLogHandler().i(TAG, "load bundle result: " + codeBundleObject);
        return codeBundleObject;
    }

    /**
     * A null argument is ignored, so an installed handler cannot be cleared through this method.
     */
    public void setBundleNotExistInterface(IBundleNotExistInterface bundleNotExistInterface) {
        if (bundleNotExistInterface == null) {
            AdapterCore.getLogHandler().i(TAG, "iBundleNotExistInterface is null");
            return;
        }
        iBundleNotExistInterface = bundleNotExistInterface;
    }
}
