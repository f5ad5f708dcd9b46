package com.dalveren.react.sdk.bridge.modules.app.application;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.EmulatorDetectionRequest;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;

/**
 * Answers the device and app questions of {@link AppManagerModule} for the host app.
 */
public interface IAppManagerModuleProvider {
    void getJailbreakOrRooted(PromiseResolver<SimpleResponse> promiseResolver);

    void restartApp();

    void getAdvertisingId(AdvertisingIdRequest request, PromiseResolver<DataResponse> promise);

    void isEmulator(EmulatorDetectionRequest request, PromiseResolver<DataResponse> promise);
}
