package com.dalveren.web.sdk.bridge.protocol.autolock;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the page to let the screen lock (enabled) or keep it on.
 */
public class DeviceAutoLockRequest extends DownloadResult {

    @SerializedName("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
