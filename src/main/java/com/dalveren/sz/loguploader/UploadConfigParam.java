package com.dalveren.sz.loguploader;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the log config list request: the upload configs the server holds for this user.
 * Times are in seconds.
 */
public class UploadConfigParam {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The list of configs.
     */
    public static class Data {

        @SerializedName("configs")
        private List<Configs> configs;

        public List<Configs> getConfigs() {
            return configs;
        }

        /**
         * One upload request: the time window of the logs to send and who they belong to.
         */
        public static class Configs {
            @SerializedName("config_id")
            private int configId;
            @SerializedName("start_time")
            private long startTime;
            @SerializedName("end_time")
            private long endTime;
            @SerializedName("extend")
            private String extend;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("phone")
            private String phone;
            @SerializedName("log_level")
            private String logLevel;

            public int getConfigId() {
                return configId;
            }

            public void setConfigId(int configId) {
                this.configId = configId;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getExtend() {
                return extend;
            }

            public void setExtend(String extend) {
                this.extend = extend;
            }

            public String getUserId() {
                return userId;
            }

            public String getPhone() {
                return phone;
            }

            public String getLogLevel() {
                return logLevel;
            }
        }
    }
}
