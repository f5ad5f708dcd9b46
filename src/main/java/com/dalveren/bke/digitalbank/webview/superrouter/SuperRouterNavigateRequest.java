/*
 * Gson-mapped bridge request whose url field, JSON key "url", defaults to empty.
 */
package com.dalveren.bke.digitalbank.webview.superrouter;

import com.google.gson.annotations.SerializedName;

public class SuperRouterNavigateRequest {
    @SerializedName("url")
    public String url = "";
}
