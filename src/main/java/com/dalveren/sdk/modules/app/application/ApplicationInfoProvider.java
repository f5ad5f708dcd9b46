package com.dalveren.sdk.modules.app.application;

public interface ApplicationInfoProvider {
    /**
     * Implementations can only obtain an SdkApplicationInfo through its builder, since its
     * constructor is private.
     */
    SdkApplicationInfo getApplicationInfo();
}
