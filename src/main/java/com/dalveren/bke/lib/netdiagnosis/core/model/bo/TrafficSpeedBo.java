/*
 * Holds one traffic speed sample: the sample time plus total, transmit and receive speeds, each
 * under its Gson key. Nothing ties totalSpeed to txSpeed plus rxSpeed; each is set separately.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import com.google.gson.annotations.SerializedName;

public class TrafficSpeedBo implements DiagnosisBo {

    @SerializedName("sample_time")
    private long sampleTime;

    @SerializedName("total_speed")
    private float totalSpeed;

    @SerializedName("tx_speed")
    private float txSpeed;

    @SerializedName("rx_speed")
    private float rxSpeed;

    public void setRxSpeed(float rxSpeed) {
        this.rxSpeed = rxSpeed;
    }

    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setTotalSpeed(float totalSpeed) {
        this.totalSpeed = totalSpeed;
    }

    public float getRxSpeed() {
        return rxSpeed;
    }

    public long getSampleTime() {
        return sampleTime;
    }

    public float getTotalSpeed() {
        return totalSpeed;
    }

    public void setTxSpeed(float txSpeed) {
        this.txSpeed = txSpeed;
    }

    public float getTxSpeed() {
        return txSpeed;
    }

    /**
     * Returns null, so this sample adds no report text and callers must check for null.
     */
    @Override
    public String toReportText() {
        return null;
    }
}
