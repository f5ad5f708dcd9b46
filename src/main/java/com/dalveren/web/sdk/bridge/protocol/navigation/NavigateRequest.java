package com.dalveren.web.sdk.bridge.protocol.navigation;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to open a page by URL.
 */
public class NavigateRequest extends DownloadResult {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
