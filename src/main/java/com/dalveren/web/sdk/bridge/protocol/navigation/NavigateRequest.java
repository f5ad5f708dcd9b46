package com.dalveren.web.sdk.bridge.protocol.navigation;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to open a page by URL.
 */
public class NavigateRequest extends DownloadResult {

    @SerializedName("url")
    private String url;

    @SerializedName("navbarStr")
    private String navbarStr;

    @SerializedName("popSelf")
    private boolean popSelf;

    public String getUrl() {
        return url;
    }

    public String getNavbarStr() {
        return navbarStr;
    }

    /** Whether the current web page closes once the new one opens. */
    public boolean popSelf() {
        return popSelf;
    }
}
