/*
 * Turns navigation requests from the bridge into calls on a Navigator: pushing a React page hosted
 * by a launch activity, pushing an app route, popping pages with optional result data, and
 * forwarding activity results. JSON arguments are decoded with Gson, and a missing payload is
 * replaced by an object parsed from an empty JSON object so its getters can still be called. The
 * navigator is fixed at construction and may be null. In that case push, pop, navigateAppRL and
 * onActivityResult report through the SDK's navigator-null callback if one is registered, or
 * otherwise log a warning, and do not navigate.
 */
package com.dalveren.react.sdk.bridge.modules.ui.navigate;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.PopData;
import com.dalveren.react.sdk.bridge.protocol.PushData;
import com.dalveren.react.sdk.bridge.protocol.PushExtra;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Navigation helper to deal with navigation requests
 */
public class NavigateHelper extends ReactBaseModuleHelper {
    private static final String TAG = "NavigateHelper";

    /**
     * May be null; every use checks it rather than the constructor rejecting it.
     */
    private Navigator mNavigator;
    /**
     * Activity class that push targets; only push reads it, and setLaunchActivity can replace it
     * after construction.
     */
    private Class<? extends Activity> mLaunchActivity;

    public NavigateHelper(Navigator navigator, Class<? extends Activity> launchActivity) {
        mNavigator = navigator;
        mLaunchActivity = launchActivity;
        if (mNavigator == null) {
            // A fresh exception captures the constructor's call stack so the log shows what built
            // the helper without a navigator; nothing is thrown.
            Log.d(TAG, "mNavigator is null,call stack is:", new Exception().fillInStackTrace());
            // The navigation methods log only when no callback exists, but construction always
            // logs and, when a callback is registered, also sends it the error log and the null
            // notice.
            if (ReactSDK.getInstance().getNavigatorNullCallback() != null) {
                ReactSDK.getInstance().getNavigatorNullCallback().printErrorLog("mNavigator is null,call stack is:", new Exception().fillInStackTrace());
                ReactSDK.getInstance().getNavigatorNullCallback().onNavigatorNullInNavigateHelper();
            }
        }
    }

    public void jump(Activity activity, String data) {
        // not implemented
    }

    public void navigateAppRL(Activity activity, String appRL, String pushExtrasJson) {
        // The defaults apply when pushExtrasJson is null or decodes to null; otherwise the extras'
        // enter type and pop count replace them.
        PushOption pushOption = PushOption.defaults();

        PushExtra pushExtra = GsonUtil.GSON.fromJson(pushExtrasJson, PushExtra.class);
        if (pushExtra != null) {
            pushOption = PushOption.create(pushExtra.getEnterType(), pushExtra.getPopCount());
        }

        if (mNavigator != null) {
            // The route is resolved from the app route string, and no extra data is passed.
            mNavigator.push(activity, NavigationPath.fromAppRL(appRL), null, pushOption);
        } else {
            if (ReactSDK.getInstance().getNavigatorNullCallback() != null) {
                ReactSDK.getInstance().getNavigatorNullCallback().onNavigatorNullInNavigateHelper();
            }
            else {
                Log.w(TAG, "mNavigator and ReactSDK.getInstance().getNavigatorNullCallback " + "is null!");
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mNavigator != null) {
            mNavigator.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            if (ReactSDK.getInstance().getNavigatorNullCallback() != null) {
                ReactSDK.getInstance().getNavigatorNullCallback().onNavigatorNullInNavigateHelper();
            }
            else {
                Log.w(TAG, "mNavigator and ReactSDK.getInstance().getNavigatorNullCallback " + "is null!");
            }
        }
    }

    public void pop(Activity activity, int enterAnim, String popData) {
        PopData data = GsonUtil.GSON.fromJson(popData, PopData.class);
        if (data == null) {
            // Falls back to a PopData built from an empty JSON object, so getCount and
            // getDataAsJson below read default field values instead of hitting a null object.
            data = GsonUtil.GSON.fromJson("{}", PopData.class);
        }
        // This overload uses the caller's enterAnim, while the two-argument pop below builds its
        // option with withExitAnim instead.
        PopOption popOption = PopOption.create(enterAnim, data.getCount());

        if (mNavigator != null) {
            mNavigator.pop(activity, data.getDataAsJson(), popOption);
        } else {
            if (ReactSDK.getInstance().getNavigatorNullCallback() != null) {
                ReactSDK.getInstance().getNavigatorNullCallback().onNavigatorNullInNavigateHelper();
            }
            else {
                Log.w(TAG, "mNavigator and ReactSDK.getInstance().getNavigatorNullCallback " + "is null!");
            }
        }
    }

    public void push(Activity activity, String bundleName,
                     String module, int enterType, String pushData) {
        PushData data = GsonUtil.GSON.fromJson(pushData, PushData.class);
        if (data == null) {
            data = GsonUtil.GSON.fromJson("{}", PushData.class);
        }

        // The bundle, module, enter type and props go into a JSON object that travels with the
        // push to the launch activity.
        JsonObject jsonData = new ReactActivityData.Builder()
                .bundleName(bundleName)
                .moduleName(module)
                .enterType(enterType)
                .propsString(data.getPropsString())
                .build()
                .toJsonObject();

        // The same enterType feeds both the page data and the push option, and popCount comes from
        // the decoded push data.
        PushOption pushOption = PushOption.create(enterType, data.getPopCount());

        if (mNavigator != null) {
            // The path is built from mLaunchActivity as it stands at call time, so a
            // setLaunchActivity call affects only later pushes.
            mNavigator.push(activity, NavigationPath.fromActivity(mLaunchActivity), jsonData, pushOption);
        } else {
            if (ReactSDK.getInstance().getNavigatorNullCallback() != null) {
                ReactSDK.getInstance().getNavigatorNullCallback().onNavigatorNullInNavigateHelper();
            }
            else {
                Log.w(TAG, "mNavigator and ReactSDK.getInstance().getNavigatorNullCallback " + "is null!");
            }
        }
    }

    /**
     * only be kept for compat
     */
    @Deprecated
    public void pushAppRL(Activity activity, String appRL, String pushExtrasJson) {
        navigateAppRL(activity, appRL, pushExtrasJson);
    }

    /**
     * allow to set the launch activity used when pushing a page
     */
    public synchronized void setLaunchActivity(Class<? extends Activity> launchActivity) {
        mLaunchActivity = launchActivity;
    }

    public void pop(Activity activity, String popData) {
        PopData data = GsonUtil.GSON.fromJson(popData, PopData.class);
        if (data == null) {
            data = GsonUtil.GSON.fromJson("{}", PopData.class);
        }
        // This matches the other pop except for the option, which takes only the count from the
        // data.
        PopOption popOption = PopOption.withExitAnim(data.getCount());
        if (mNavigator != null) {
            mNavigator.pop(activity, data.getDataAsJson(), popOption);
        } else {
            if (ReactSDK.getInstance().getNavigatorNullCallback() != null) {
                ReactSDK.getInstance().getNavigatorNullCallback().onNavigatorNullInNavigateHelper();
            }
            else {
                Log.w(TAG, "mNavigator and ReactSDK.getInstance().getNavigatorNullCallback " + "is null!");
            }
        }
    }
}
