/*
 * Answers the app-manager bridge calls with fixed values that ignore the requests. The rooted
 * check resolves with a SimpleResponse of 0, the advertising-id and emulator checks resolve with a
 * bare DataResponse.success(), and restartApp does nothing.
 */
package com.dalveren.bke.lib.react;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.EmulatorDetectionRequest;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;

public class AppManagerModuleProvider implements IAppManagerModuleProvider {

    @Override
    public void getJailbreakOrRooted(PromiseResolver<SimpleResponse> promiseResolver) {
        promiseResolver.resolve(SimpleResponse.with(0));
    }

    @Override
    public void restartApp() {

    }

    @Override
    public void getAdvertisingId(
            @NonNull AdvertisingIdRequest request,
            @NonNull PromiseResolver<DataResponse> promise) {
        // Each promise is resolved before the method returns.
        promise.resolve(DataResponse.success());
    }

    @Override
    public void isEmulator(
            @NonNull EmulatorDetectionRequest request, @NonNull PromiseResolver<DataResponse> promise) {
        promise.resolve(DataResponse.success());
    }
}
