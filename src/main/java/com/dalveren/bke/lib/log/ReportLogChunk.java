/*
 * Holds one numbered piece of a report log as raw bytes, which Gson maps under the keys
 * "reportLog" and "index". The constructor and setters store the given array reference directly.
 */
package com.dalveren.bke.lib.log;

import com.google.gson.annotations.SerializedName;

public class ReportLogChunk {

    @SerializedName("reportLog")
    private byte[] reportLog;

    @SerializedName("index")
    private int index;

    public ReportLogChunk(byte[] reportLog, int index) {
        this.reportLog = reportLog;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getReportLog() {
        return reportLog;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReportLog(byte[] reportLog) {
        this.reportLog = reportLog;
    }

}
