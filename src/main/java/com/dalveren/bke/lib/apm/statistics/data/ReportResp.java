/*
 * Gson maps the server's reply into this class, and ReportSender treats a true top-level errors
 * flag as a failure even when the HTTP status succeeds. The nested data.errors appears in toString
 * but plays no part in that check.
 */
package com.dalveren.bke.lib.apm.statistics.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportResp implements Serializable {

    @SerializedName("data")
    public ReportData data;
    @SerializedName("errors")
    public boolean errors;


    public ReportResp(boolean errors, ReportData data) {
        this.errors = errors;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReportResp{" +
                "errors=" + errors +
                ", data=" + (data != null ? data.errors : "null") +
                '}';
    }

    public static class ReportData {
        @SerializedName("errors")
        public boolean errors;
    }
}
