/*
 * Abstract bridge module answering to "configurePage", tied to ConfigurePageRequest with a Void
 * response; because it is abstract, a concrete subclass must be written to use it.
 */
package com.dalveren.web.sdk.bridge.module.configurepage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.configurepage.ConfigurePageRequest;

public abstract class ConfigurePageModule extends BridgeModule<ConfigurePageRequest, Void> {

    public ConfigurePageModule(Context context) {
        super(context, ConfigurePageRequest.class, Void.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "configurePage";
    }

}
