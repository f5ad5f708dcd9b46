/*
 * Request body with one string, which Gson writes under the inputData key.
 */
package com.dalveren.bke.digitalbank.security.net.param;

import com.google.gson.annotations.SerializedName;

public class DataReportParam {
    @SerializedName("inputData")
    public String inputData;
}
