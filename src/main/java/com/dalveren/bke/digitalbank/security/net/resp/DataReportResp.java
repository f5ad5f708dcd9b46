/*
 * Response payload that Gson fills from the riskToken and cfgInfo keys, both kept as strings.
 */
package com.dalveren.bke.digitalbank.security.net.resp;

import com.google.gson.annotations.SerializedName;

public class DataReportResp {
    @SerializedName("riskToken")
    public String riskToken;

    @SerializedName("cfgInfo")
    public String cfgInfo;
}
