/*
 * Request payload that ReportSender posts: Gson writes the events under "events" and the app
 * version and user id under "commons". The builder only holds the two values until build puts them
 * into a new ReportBody, and neither the list nor the CommonInfo is copied.
 */
package com.dalveren.bke.lib.apm.statistics.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportBody {

    @SerializedName("events")
    public List<Event> events;
    @SerializedName("commons")
    public CommonInfo commons;

    public static class ReportBodyBuilder {
        private List<Event> events;
        private CommonInfo commons;

        public ReportBodyBuilder setContents(List<Event> events, CommonInfo commons) {
            this.events = events;
            this.commons = commons;
            return this;
        }

        public ReportBody build() {
            ReportBody data = new ReportBody();
            data.events = this.events;
            data.commons = this.commons;
            return data;
        }
    }

    /**
     * ReportSender fills this from StatisticsCenter.getCommonInfo for every report, and the
     * setters change values already given to later reports.
     */
    public static class CommonInfo {

        @SerializedName("appVersion")
        private String appVersion;

        public String getAppVersion() {
            return appVersion;
        }

        public String getUserId() {
            return userId;
        }

        @SerializedName("userId")
        private String userId;

        public CommonInfo(String userId, String appVersion) {
            this.userId = userId;
            this.appVersion = appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
