package com.dalveren.react.sdk.bridge.modules.app.application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest;
import com.dalveren.react.sdk.bridge.protocol.EmulatorDetectionRequest;
import com.dalveren.react.sdk.util.GsonUtil;

import java.util.Map;

/**
 * "GAAppManager": the app's data as constants, and device questions answered by the host's
 * provider.
 */
public class AppManagerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAAppManager";

    private final ApplicationData mApplicationData;
    private final IAppManagerModuleProvider mProvider;

    public AppManagerModule(ReactApplicationContext reactContext, ApplicationData applicationData,
                            IAppManagerModuleProvider provider) {
        super(reactContext);
        mApplicationData = applicationData;
        mProvider = provider;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** A new HashMap, so subclasses may add to it. */
    @Override
    public Map<String, Object> getConstants() {
        return mApplicationData.toMap();
    }

    @ReactMethod
    public void getJai1br3akOrR00ted(Promise promise) {
        mProvider.getJailbreakOrRooted(new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void restartApp() {
        mProvider.restartApp();
    }

    @ReactMethod
    public void getAdvertisingId(String request, Promise promise) {
        mProvider.getAdvertisingId(GsonUtil.GSON.fromJson(request, AdvertisingIdRequest.class),
            new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void is3mu1at0r(String request, Promise promise) {
        mProvider.isEmulator(GsonUtil.GSON.fromJson(request, EmulatorDetectionRequest.class),
            new PromiseResolver<>(promise));
    }
}
