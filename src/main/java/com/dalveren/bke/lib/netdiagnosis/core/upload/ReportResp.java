/*
 * Gson model of the server's reply with a numeric code and a message; toString gives a readable
 * form for logging.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * Get response.
 */
public class ReportResp implements Serializable {
    /**
     * ReportUploader judges success by the HTTP status only and does not read this code.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "ReportResp{" +
               "code=" + code +
               ", msg='" + msg + '\'' +
               '}';
    }
}
