/*
 * Abstract bridge module answering to "login", tied to LoginRequest with a StatusResponse reply;
 * because it is abstract, a concrete subclass must be written to use it.
 */
package com.dalveren.web.sdk.bridge.module.login;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.login.LoginRequest;

public abstract class LoginModule extends BridgeModule<LoginRequest, StatusResponse> {

    public LoginModule(Context context) {
        super(context, LoginRequest.class, StatusResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "login";
    }
}
