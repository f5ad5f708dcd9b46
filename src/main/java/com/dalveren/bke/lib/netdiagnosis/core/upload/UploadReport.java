/*
 * JSON body for one upload, serialized by Gson as an object holding "commons" and "events".
 * ReportCommons carries the per-upload userId and appVersion fields, and UploadReportBuilder sets
 * both parts in one call before build() assembles the report. ReportUploader creates it this way
 * and sends it as the request body.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * Upload collection.
 */
public class UploadReport {
    @SerializedName("commons")
    public ReportCommons commons;
    @SerializedName("events")
    public List<ReportEvent> events;

    /**
     * Shared fields sent once per report rather than repeated in every event.
     */
    public static class ReportCommons {
        @SerializedName("userId")
        private String userId;
        @SerializedName("appVersion")
        private String appVersion;

        public ReportCommons(String userId, String appVersion) {
            this.userId = userId;
            this.appVersion = appVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class UploadReportBuilder {
        private ReportCommons commons;
        private List<ReportEvent> events;

        /**
         * Events and commons must be given together; a builder that never calls this builds a
         * report with both fields null.
         */
        public UploadReportBuilder setEventsAndCommons(List<ReportEvent> events, ReportCommons commons) {
            this.events = events;
            this.commons = commons;
            return this;
        }

        public UploadReport build() {
            UploadReport report = new UploadReport();
            // The lists and objects are assigned by reference, so changes made to the event list
            // after build() also appear in the report.
            report.events = events;
            report.commons = commons;
            return report;
        }
    }
}
