/*
 * Serializable Gson payload for a web-to-React-Native jump, carrying the target page under the key
 * nextPage.
 */
package com.dalveren.bke.biz.base.webview.rn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RnNextPageRequest implements Serializable {
    @SerializedName(value = "nextPage")
    public String nextPage;
}
