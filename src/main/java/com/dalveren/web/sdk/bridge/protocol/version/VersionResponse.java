package com.dalveren.web.sdk.bridge.protocol.version;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * The app version number and version name.
 */
public class VersionResponse extends DownloadResult {

    @SerializedName("version")
    private final int version;

    @SerializedName("appver")
    private final String appver;

    public VersionResponse(int version, String appver) {
        this.version = version;
        this.appver = appver;
    }

    public int getVersion() {
        return version;
    }

    public String getAppver() {
        return appver;
    }
}
