package com.dalveren.react.sdk.bridge.modules.base;

/**
 * A helper that wants to know when it was made and stored on its host.
 */
public interface HelperLifecycleListener {
    void onInit();
}
