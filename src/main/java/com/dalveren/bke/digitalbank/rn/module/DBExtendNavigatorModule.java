/*
 * React Native navigation module that exposes DBNavigateModule's navigation calls to JavaScript
 * and adds pushWithBackPage. Each override only delegates to the parent; redeclaring it with
 * @ReactMethod makes the bridge register it on this subclass. pushWithBackPage opens a page
 * through ReactSDKEnvironment and passes the target page along as a parameter.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.biz.base.rn.module.navigator.DBNavigateModule;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.navigator.Navigator;

import java.util.HashMap;

public class DBExtendNavigatorModule extends DBNavigateModule {
    public DBExtendNavigatorModule(ReactApplicationContext reactContext, Navigator internalNavigator,
                                   Class<? extends Activity> defaultReactActivityClass, String componentName) {
        super(reactContext, internalNavigator, defaultReactActivityClass, componentName);
    }

    /**
     * Like the first constructor, but also passes a navigate interface straight to the parent.
     */
    public DBExtendNavigatorModule(ReactApplicationContext reactContext, Navigator internalNavigator,
                                   Class<? extends Activity> defaultReactActivityClass, String componentName,
                                   INavigateInterface navigateInterface) {
        super(reactContext, internalNavigator, defaultReactActivityClass, componentName, navigateInterface);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void backToPage(int id, String bizID, String componentName, int type, String props) {
        super.backToPage(id, bizID, componentName, type, props);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void isInLogin(Promise promise) {
        super.isInLogin(promise);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void jump(int id, String params) {
        super.jump(id, params);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void navigateAppRL(int i, String appRL, String params) {
        super.navigateAppRL(i, appRL, params);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void pop(int id, String params) {
        super.pop(id, params);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void push(int id, String bizID, String componentName, int type, String props) {
        super.push(id, bizID, componentName, type, props);
    }

    @Override // DBNavigateModule
    @ReactMethod
    public void pushAppRL(int i, String appRL, String params) {
        super.pushAppRL(i, appRL, params);
    }

    @ReactMethod
    public void pushWithBackPage(String targetPageName, String backPageName) {
        // Opens backPageName and carries targetPageName under PUSH_TARGET_FLG, so the page shown
        // first is the back page, with the target passed to it as a parameter.
        SLog.info("", "pushWithBackPage:" + targetPageName + "   backPageName:" + backPageName);
        HashMap<String, Object> params = new HashMap<>();
        params.put("PUSH_TARGET_FLG", targetPageName);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            // Falls back to AppManager's tracked activity when the bridge has none. The result may
            // still be null and is passed on as it is.
            activity = AppManager.getInstance().getCurrentActivity();
        }
        // The route is the host string joined directly to backPageName with no separator, so a
        // host H and a back page P give HP.
        ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + backPageName, params);
    }
}
