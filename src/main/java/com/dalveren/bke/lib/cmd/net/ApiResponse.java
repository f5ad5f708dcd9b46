/*
 * Gson model of a server reply: code and msg strings, plus data holding a ReportConfig strategy
 * and a sign string, each under its JSON key.
 */
package com.dalveren.bke.lib.cmd.net;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;

public class ApiResponse {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public ResponseData data;

    public static class ResponseData {
        @SerializedName("strategy")
        public ReportConfig strategy;
        @SerializedName("sign")
        public String sign;
    }

}
