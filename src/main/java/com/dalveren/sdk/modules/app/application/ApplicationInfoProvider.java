package com.dalveren.sdk.modules.app.application;

public interface ApplicationInfoProvider {
    /**
     * Implementations can only obtain an ApplicationInfo2 through its builder, since its
     * constructor is private.
     */
    ApplicationInfo2 getApplicationInfo();
}
