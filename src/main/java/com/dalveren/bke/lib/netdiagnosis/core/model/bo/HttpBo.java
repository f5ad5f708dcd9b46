/*
 * Holds the result of an HTTP download probe: URL, time in ms, size, a numeric speed and a
 * separate speed string, all under Gson keys. toReportText prints the URL, the time, the speed
 * truncated to an int and the size.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import com.google.gson.annotations.SerializedName;

public class HttpBo implements DiagnosisBo {

    public static final int KB_DIVISOR = 1000;

    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("download_time")
    private int downloadTime;

    @SerializedName("download_size")
    private float downloadSize;

    @SerializedName("speed")
    private float speed;

    /**
     * A text form of the speed, kept apart from the float speed; the report does not print it.
     */
    @SerializedName("download_speed")
    private String downloadSpeed;

    @Override
    public String toString() {
        return "HttpBo{" +
                "mDownloadUrl='" + downloadUrl + '\'' +
                ", mDownloadTime=" + downloadTime +
                ", mSpeed=" + speed +
                ", mDownloadSpeed='" + downloadSpeed + '\'' +
                ", mDownloadSize=" + downloadSize +
                '}';
    }

    public float getSpeed() {
        return speed;
    }

    public void setDownloadSize(float downloadSize) {
        // Divides the argument by 1000, so the stored value is in thousands of the caller's unit;
        // passing 25600 stores 25.6, which the report prints as "25.6kb".
        this.downloadSize = downloadSize / 1000.0F;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String toReportText() {
        StringBuilder builder = new StringBuilder();
        builder.append("website:").append(" ").append(downloadUrl).append("\n");
        builder.append("time:").append(" ").append(downloadTime).append("ms").append("\n");
        // The cast drops the fraction, so a speed of 812.7 prints as "812kbs".
        builder.append("speed:").append(" ").append((int) speed).append("kbs").append("\n");
        builder.append("download_size:").append("  ").append(downloadSize).append("kb").append("\n");
        return builder.toString();
    }

    public float getDownloadSize() {
        return downloadSize;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public int getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(int downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
