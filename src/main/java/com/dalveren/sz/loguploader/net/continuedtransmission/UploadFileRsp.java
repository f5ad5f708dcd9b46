/*
 * Gson model of a server reply: a code, a message and an UploadPartInfo payload. The payload holds
 * upload and config ids, part counts, the list of uploaded parts and a finished flag. code, msg
 * and data have no @SerializedName, so their JSON keys match the field names.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UploadFileRsp {

    /**
     * Static, so Gson neither reads nor writes it. An absent code field leaves code at 0, which
     * equals this value.
     */
    public static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private UploadPartInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UploadPartInfo getData() {
        return data;
    }

    public void setData(UploadPartInfo data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson builds it without an outer instance. Its implicit no-arg constructor
     * runs, so remainCount keeps its default of 1 when remain_count is missing.
     */
    public static class UploadPartInfo {

        @SerializedName("upload_id")
        public int uploadId;
        @SerializedName("config_id")
        public int configId;
        @SerializedName("part_number")
        public int partNumber;//文件总分片数
        @SerializedName("part_index")
        public int partIndex;//分片序号
        @SerializedName("remain_count")
        public int remainCount = 1;
        @SerializedName("url")
        public String url;
        /**
         * Null, not empty, when uploaded_part is absent from the JSON.
         */
        @SerializedName("uploaded_part")
        public List<Integer> uploadedParts;//已经上传的分片
        @SerializedName("is_finished")
        public boolean finished;

        public int getUploadId() {
            return uploadId;
        }

        public void setUploadId(int uploadId) {
            this.uploadId = uploadId;
        }

        public int getConfigId() {
            return configId;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public int getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(int partNumber) {
            this.partNumber = partNumber;
        }

        public int getPartIndex() {
            return partIndex;
        }

        public void setPartIndex(int partIndex) {
            this.partIndex = partIndex;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<Integer> getUploadedParts() {
            return uploadedParts;
        }

        public void setUploadedParts(List<Integer> uploadPart) {
            this.uploadedParts = uploadPart;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finish) {
            this.finished = finish;
        }
    }
}
