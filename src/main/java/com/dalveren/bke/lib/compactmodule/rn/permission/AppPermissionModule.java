/*
 * Exposes permission operations to React Native JavaScript under the module name GAAppPermission
 * and forwards each call to an injected provider. Incoming JSON strings are parsed into request
 * objects with Gson. A parse failure is logged and a null request is passed on, so the provider
 * decides how to answer it. The activity handed over is the bridge's current activity, or the
 * app-wide tracked activity when the bridge has none. Calls that answer JavaScript wrap the
 * Promise in a PromiseResolver, while the two settings-opening calls run on the main thread and
 * return nothing.
 */
package com.dalveren.bke.lib.compactmodule.rn.permission;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

@ReactModule(name = AppPermissionModule.NAME)
public class AppPermissionModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAAppPermission";
    /**
     * Provider that does the actual permission work; every bridge method dereferences it, so it
     * must be non-null.
     */
    private final IAppPermissionModuleProvider mImplementation;

    /**
     * The provider is injected rather than created here, so the permission behaviour can be
     * replaced without changing the bridge surface.
     */
    public AppPermissionModule(ReactApplicationContext context, IAppPermissionModuleProvider implement) {
        super(context);
        mImplementation = implement;
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void checkAppPermission(final int viewTag, final String params, Promise promise) {
        // Parsing errors are caught instead of propagated, so the call still reaches the provider
        // together with the promise.
        CheckPermissionRequest checkPermissionRequest;
        try {
            checkPermissionRequest = GsonUtils.fromJson(params, CheckPermissionRequest.class);

        } catch (Exception e) {
            AdapterCore.getLogHandler().error(getName(), "checkAppPermission json convert error", e);
            checkPermissionRequest = null;
        }
        // getCurrentActivity may be null when the bridge has no attached activity, so the app-wide
        // current activity is used instead; either may still be null, which the provider has to
        // handle.
        mImplementation.checkAppPermission(getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity(),
                viewTag,
                checkPermissionRequest,
                new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void openSystemSetting(final String perimissionName) {
        // React methods run off the UI thread, so launching the settings screen is posted to the
        // main thread.
        AppThreads.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                mImplementation.openSystemSetting(getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity(), perimissionName);
            }
        });

    }

    /**
     * Uses the same parse-and-delegate flow as checkAppPermission; the provider resolves the
     * promise once the system permission dialog reports back.
     */
    @ReactMethod
    public void requestAppPermission(final int viewTag, String params, final Promise promise) {
        RequestPermissionRequest requestPermissionRequest;
        try {
            requestPermissionRequest = GsonUtils.fromJson(params, RequestPermissionRequest.class);

        } catch (Exception e) {
            AdapterCore.getLogHandler().error(getName(), "requestAppPermission json convert error", e);
            requestPermissionRequest = null;
        }

        mImplementation.requestAppPermission(getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity(),
                viewTag,
                requestPermissionRequest,
                new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void showPermissionsSetting(final int viewTag, final String params) {

        // Parsing happens inside the main-thread runnable here, so the dialog is built and shown
        // on the UI thread with the parsed request.
        AppThreads.runOnMainThread(new Runnable() {

            @Override
            public void run() {

                PermissionSettingRequest permissionSettingRequest;

                try {
                    permissionSettingRequest = GsonUtils.fromJson(params, PermissionSettingRequest.class);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(getName(), "showPermissionsSetting json convert error", e);
                    // A null request still reaches the provider; the bundled provider then shows
                    // nothing.
                    permissionSettingRequest = null;
                }

                mImplementation.showPermissionsSetting(
                        getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity(),
                        viewTag,
                        permissionSettingRequest
                );

            }
        });

    }
}
