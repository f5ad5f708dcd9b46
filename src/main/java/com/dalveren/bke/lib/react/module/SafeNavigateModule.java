/*
 * Navigation module that keeps NavigateModule's jump, push, pushAppRL and pop available to
 * JavaScript by redeclaring them with @ReactMethod and delegating each unchanged. It ignores new
 * intents, and forwards activity results to the helper only when an activity is present.
 */
package com.dalveren.bke.lib.react.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.navigator.Navigator;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateModule;

@SuppressWarnings("unused")
public class SafeNavigateModule extends NavigateModule {

    public SafeNavigateModule(ReactApplicationContext reactContext, Navigator navigator, Class<? extends Activity> launchActivity) {
        super(reactContext, navigator, launchActivity);
    }

    /**
     * Empty override: new intents stop here and are not passed on to NavigateModule.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    @ReactMethod
    public void jump(final int reactTag, final String data) {
        super.jump(reactTag, data);
    }

    @Override
    @ReactMethod
    public void push(final int reactTag, final String bundleName, final String moduleName, final int type, final String data) {
        super.push(reactTag, bundleName, moduleName, type, data);
    }

    @Override
    @ReactMethod
    public void pushAppRL(final int reactTag, final String appRL, final String pushExtra) {
        super.pushAppRL(reactTag, appRL, pushExtra);
    }

    @Override
    @ReactMethod
    public void pop(final int reactTag, final String props) {
        super.pop(reactTag, props);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A null activity skips the helper call entirely, so that result is dropped.
        if (activity != null) {
            getHelper().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

}
