/*
 * Gson body for the user React usage report, with fixed JSON keys.
 */
package com.dalveren.bke.lib.react.report;

import com.google.gson.annotations.SerializedName;

public class ReportUserInfoParam {
    @SerializedName("appId")
    public String appId;

    @SerializedName("configVersion")
    public String configVersion;
}
