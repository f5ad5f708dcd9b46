package com.dalveren.web.sdk.bridge.protocol.navigation;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to open an app path with parameters, optionally closing the web page.
 */
public class NavigateAppPathRequest extends DownloadResult {

    @SerializedName("path")
    private String path;

    @SerializedName("params")
    private JsonObject params;

    @SerializedName("popSelf")
    private boolean popSelf;

    public String getPath() {
        return path;
    }

    public JsonObject getParams() {
        return params;
    }

    public boolean isPopSelf() {
        return popSelf;
    }
}
