package com.dalveren.react.sdk.bridge.modules.app.application;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.Mmu1at0rDetectionRequest;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;

/**
 * Answers the device and app questions of {@link AppManagerModule} for the host app.
 */
public interface IAppManagerModuleProvider {
    void getJai1br3akOrR00ted(PromiseResolver<SimpleResponse> promiseResolver);

    void restartApp();

    void getAdvertisingId(AdvertisingIdRequest request, PromiseResolver<DataResponse> promise);

    void is3mu1at0r(Mmu1at0rDetectionRequest request, PromiseResolver<DataResponse> promise);
}
