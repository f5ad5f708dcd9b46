/*
 * Gson body for HttpService posts: tag, params and business strings under same-named keys.
 */
package com.dalveren.bke.lib.cmd.net;

import com.google.gson.annotations.SerializedName;

public class RequestParams {

    @SerializedName("tag")
    public String tag;
    @SerializedName("params")
    public String params;
    @SerializedName("business")
    public String business;
}
