package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "info" part of a v3 event: where it happened, what was done and its data.
 */
public class InfoV3 {

    @SerializedName("page_type")
    private String pageType;
    @SerializedName("page_section")
    private String pageSection;
    @SerializedName("target_type")
    private String targetType;
    @SerializedName("operation")
    private String operation;
    @SerializedName("usage_id")
    private Integer usageId;
    @SerializedName("data")
    private Object data;

    /**
     * Builds an InfoV3; getInstance returns a fresh builder each time.
     */
    public static class InfoBuilder {
        private final InfoV3 info = new InfoV3();

        public static InfoBuilder getInstance() {
            return new InfoBuilder();
        }

        public InfoBuilder withPageType(String pageType) {
            info.pageType = pageType;
            return this;
        }

        public InfoBuilder withPageSection(String pageSection) {
            info.pageSection = pageSection;
            return this;
        }

        public InfoBuilder withTargetType(String targetType) {
            info.targetType = targetType;
            return this;
        }

        public InfoBuilder withOperation(String operation) {
            info.operation = operation;
            return this;
        }

        public InfoBuilder withUsageId(int usageId) {
            info.usageId = usageId;
            return this;
        }

        public InfoBuilder withData(Object data) {
            info.data = data;
            return this;
        }

        public InfoV3 build() {
            return info;
        }
    }
}
