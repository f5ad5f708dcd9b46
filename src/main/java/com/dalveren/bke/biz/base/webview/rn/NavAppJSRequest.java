/*
 * Extends the SDK navigation request with a field that Gson fills from the JSON key data as an
 * untyped JsonElement tree.
 */
package com.dalveren.bke.biz.base.webview.rn;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

public class NavAppJSRequest extends NavigateRequest {

    @SerializedName("data")
    public JsonElement data;

    public JsonElement getData() {
        return this.data;
    }
}
