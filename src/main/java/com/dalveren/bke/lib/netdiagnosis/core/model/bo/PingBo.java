/*
 * Holds a ping summary for one target: the address and its IP, loss rate, average RTT and its mean
 * deviation, TTL, total time and a PingResult conclusion, each under a Gson key. toReportText
 * returns null, so callers assembling a report must handle a null text from this type.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;

public class PingBo implements DiagnosisBo {

    /**
     * Serialised by Gson under "conclusion"; it stays null until setConclusion runs.
     */
    @SerializedName("conclusion")
    private PingResult conclusion;

    /**
     * Stored exactly as given; nothing here limits it to a range.
     */
    @SerializedName("loss_rate")
    private float lossRate;

    @SerializedName("rtt_avg")
    private float rttAvg;

    @SerializedName("rtt_mdev")
    private float rttMdev;

    @SerializedName("ttl")
    private int ttl; // TTL

    @SerializedName("total_time")
    private int totalTime; // 总花费时间

    /**
     * "*" marks an unknown value until setAddress replaces it; ip below uses the same default, so
     * both show "*" in toString and JSON when unset.
     */
    @SerializedName("address")
    private String address = "*";

    @SerializedName("ip")
    private String ip = "*"; // IP

    @Override
    public String toString() {
        return "PingBo{" +
                "mAddress='" + address + '\'' +
                ", mIp='" + ip + '\'' +
                ", mLossRate=" + lossRate +
                ", mRttAvg=" + rttAvg +
                ", mRttMDev=" + rttMdev +
                ", mTtl=" + ttl +
                ", mTime=" + totalTime +
                ", mConclusion='" + conclusion + '\'' +
                '}';
    }

    public float getRttAvg() {
        return rttAvg;
    }

    public float getRttMdev() {
        return rttMdev;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setConclusion(PingResult conclusion) {
        this.conclusion = conclusion;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLossRate(float lossRate) {
        this.lossRate = lossRate;
    }

    public void setRttAvg(float rttAvg) {
        this.rttAvg = rttAvg;
    }

    public String getAddress() {
        return address;
    }

    public void setRttMdev(float rttMdev) {
        this.rttMdev = rttMdev;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public PingResult getConclusion() {
        return conclusion;
    }

    public String getIp() {
        return ip;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getTtl() {
        return ttl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getLossRate() {
        return lossRate;
    }

    @Override
    public String toReportText() {
        return null;
    }
}
