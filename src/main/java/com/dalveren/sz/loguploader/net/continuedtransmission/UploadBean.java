/*
 * Gson-mapped holder for the config_id, upload_id and log_file_url keys. Missing ids stay 0 and a
 * missing URL stays null.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadBean {
    @SerializedName("config_id")
    private int mConfigId;
    @SerializedName("upload_id")
    private int mUploadId;
    @SerializedName("log_file_url")
    private String mUrl;

    public int getConfigId() {
        return mConfigId;
    }

    public int getUploadId() {
        return mUploadId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setConfigId(int configId) {
        this.mConfigId = configId;
    }

    public void setUploadId(int uploadId) {
        this.mUploadId = uploadId;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
