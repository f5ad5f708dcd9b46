/*
 * Holds the result of an MTU scan, the chosen MTU and the scan time in ms, serialised under the
 * Gson keys "mtu" and "total_time".
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import com.google.gson.annotations.SerializedName;

public class MtuScanBo implements DiagnosisBo {

    @SerializedName("mtu")
    private int mtu;

    @SerializedName("total_time")
    private int totalTime;

    @Override
    public String toString() {
        return "MtuScanPo{" +
                "mtu=" + mtu +
                ", totalTime=" + totalTime +
                '}';
    }

    public int getMtu() {
        return mtu;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toReportText() {
        StringBuilder builder = new StringBuilder();
        // With mtu 1472 and time 300 the text is "MtuScanBo{diagnosis_time:  300ms\nmtu:
        // 1472\n}", so the opening brace runs straight into the first label.
        builder.append("MtuScanBo{");
        builder.append("diagnosis_time:").append("  ").append(totalTime).append("ms").append("\n");
        builder.append("mtu:").append("  ").append(mtu).append("\n");
        builder.append("}");
        return builder.toString();
    }
}
