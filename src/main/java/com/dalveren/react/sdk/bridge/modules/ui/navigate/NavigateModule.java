package com.dalveren.react.sdk.bridge.modules.ui.navigate;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.navigator.Navigator;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;

/**
 * "GANavigator": page navigation for React pages (push a React page or an app route, pop), run by
 * the page's NavigateHelper on the main thread when the call's tag is the current page's.
 */
public class NavigateModule extends ReactBaseActivityResultModule<NavigateHelper> {

    public static final String NAME = "GANavigator";

    private final Navigator mNavigator;
    private final Class<? extends Activity> mLaunchActivity;

    public NavigateModule(ReactApplicationContext reactContext, Navigator navigator,
                          Class<? extends Activity> launchActivity) {
        super(reactContext);
        mNavigator = navigator;
        mLaunchActivity = launchActivity;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public NavigateHelper initHelper(IReactHost host) {
        return new NavigateHelper(mNavigator, mLaunchActivity);
    }

    /** Runs the action with the current page's helper when the tag is that page's. */
    private void runForTag(final int reactTag, final HelperAction action) {
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            NavigateHelper helper = getHelper();
            if (activity != null && helper != null && isMatchingReactTag(reactTag)) {
                action.run(activity, helper);
            }
        });
    }

    /**
     * One navigation done with the page's helper.
     */
    private interface HelperAction {
        void run(Activity activity, NavigateHelper helper);
    }

    @ReactMethod
    public void jump(final int reactTag, final String data) {
        runForTag(reactTag, (activity, helper) -> helper.jump(activity, data));
    }

    @ReactMethod
    public void push(final int reactTag, final String bundleName, final String moduleName, final int type,
                     final String data) {
        runForTag(reactTag, (activity, helper) -> helper.push(activity, bundleName, moduleName, type, data));
    }

    @ReactMethod
    public void navigateAppRL(final int reactTag, final String appRL, final String pushExtra) {
        runForTag(reactTag, (activity, helper) -> helper.navigateAppRL(activity, appRL, pushExtra));
    }

    @ReactMethod
    public void pushAppRL(final int reactTag, final String appRL, final String pushExtra) {
        runForTag(reactTag, (activity, helper) -> helper.navigateAppRL(activity, appRL, pushExtra));
    }

    @ReactMethod
    public void pop(final int reactTag, final String props) {
        runForTag(reactTag, (activity, helper) -> helper.pop(activity, props));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        NavigateHelper helper = getHelper(false);
        if (activity != null && helper != null) {
            helper.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
