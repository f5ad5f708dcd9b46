package com.dalveren.web.sdk.bridge.protocol.externallink;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to open a link in an outside app.
 */
public class OpenExternalLinkRequest extends DownloadResult {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
