package com.dalveren.web.sdk.bridge.protocol.navigation;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to show a pop-up web view with the given data.
 */
public class PopWebViewRequest extends DownloadResult {

    @SerializedName("data")
    private JsonElement data;

    @SerializedName("count")
    private int count;

    public JsonElement getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
