/*
 * Gson body for the hot-update event report; each field serializes under the JSON key named in its
 * annotation.
 */
package com.dalveren.bke.lib.react.report;

import com.google.gson.annotations.SerializedName;

public class ReportReactUpdateParam {

    @SerializedName("appId")
    public String appId;

    /**
     * Holds one of the ReactUpdateConstants status codes.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("releaseId")
    public String releaseId;

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("encryptUid")
    public String encryptUid;
}
