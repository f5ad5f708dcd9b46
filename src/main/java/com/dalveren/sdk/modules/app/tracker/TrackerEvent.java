/*
 * Builds tracking events that Gson serializes under the keys named in @SerializedName; for
 * example, schemaVersion is written as "type". An event comes either from the public constructor,
 * which fixes type "v3", source "android" and the current time, or from TrackerEventBuilder, which
 * starts with the same type and source but lets callers override them. EventInfo carries the page
 * and action details and can be made only through EventInfoBuilder. All fields are public and
 * mutable, so any holder can change an event after it is built.
 */
package com.dalveren.sdk.modules.app.tracker;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 埋点事件对象定义
 */
public class TrackerEvent {

    @SerializedName("type")
    public String schemaVersion;
    @SerializedName("source")
    public String source;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("info")
    public EventInfo info;

    /**
     * Stamps timestamp with System.currentTimeMillis() when the object is constructed, so it
     * records creation time rather than send time. pageId and info are stored as given, even when
     * null.
     */
    public TrackerEvent(String pageId, EventInfo info) {
        schemaVersion = "v3";
        source = "android";
        this.info = info;
        this.pageId = pageId;
        this.timestamp = System.currentTimeMillis();
    }

    public static class EventInfo {
        @SerializedName("page_type")
        public String pageType;
        @SerializedName("page_section")
        public String pageSection;
        @SerializedName("target_type")
        public String targetType;
        @SerializedName("operation")
        public String operation;
        @SerializedName("data")
        public JsonObject data;
        /**
         * Integer rather than int so it stays null when withUsageId is never called; with Gson's
         * default settings a null usage_id is left out of the JSON.
         */
        @SerializedName("usage_id")
        public Integer usageId;

        /**
         * Copies each builder value once. The data JsonObject is stored by reference, so later
         * changes to that same JsonObject also appear in this EventInfo.
         */
        private EventInfo(EventInfoBuilder builder) {
            this.pageType = EventInfoBuilder.getPageType(builder);
            this.pageSection = EventInfoBuilder.getPageSection(builder);
            this.targetType = EventInfoBuilder.getTargetType(builder);
            this.operation = EventInfoBuilder.getOperation(builder);
            this.data = EventInfoBuilder.getData(builder);
            this.usageId = EventInfoBuilder.getUsageId(builder);
        }

        public static final class EventInfoBuilder {
            private String pageType;
            private String pageSection;
            private String targetType;
            private String operation;
            private JsonObject data;
            private Integer usageId;

            public static String getPageType(EventInfoBuilder builder) {
                return builder.pageType;
            }

            public static String getPageSection(EventInfoBuilder builder) {
                return builder.pageSection;
            }

            public static String getTargetType(EventInfoBuilder builder) {
                return builder.targetType;
            }

            public static String getOperation(EventInfoBuilder builder) {
                return builder.operation;
            }

            public static JsonObject getData(EventInfoBuilder builder) {
                return builder.data;
            }

            public static Integer getUsageId(EventInfoBuilder builder) {
                return builder.usageId;
            }

            public EventInfoBuilder withPageType(String pageType) {
                this.pageType = pageType;
                return this;
            }

            public EventInfoBuilder withPageSection(String pageSection) {
                this.pageSection = pageSection;
                return this;
            }

            public EventInfoBuilder withTargetType(String targetType) {
                this.targetType = targetType;
                return this;
            }

            public EventInfoBuilder withOperation(String operation) {
                this.operation = operation;
                return this;
            }

            public EventInfoBuilder withData(JsonObject data) {
                this.data = data;
                return this;
            }

            public EventInfoBuilder withUsageId(Integer usageId) {
                this.usageId = usageId;
                return this;
            }

            /**
             * Each call returns a new EventInfo; any string or data value never set stays null.
             */
            public EventInfo build() {
                return new EventInfo(this);
            }
        }
    }

    public static final class TrackerEventBuilder {
        /**
         * These defaults match the public constructor, so an event built without overrides carries
         * "v3" and "android" just like one made by the constructor.
         */
        private String schemaVersion = "v3";
        private String source = "android";
        /**
         * Unlike the public constructor, the builder path never reads the clock: timestamp stays 0
         * unless withTimestamp is called.
         */
        private long timestamp;
        private String pageId;
        private EventInfo info;

        public static String getSchemaVersion(TrackerEventBuilder builder) {
            return builder.schemaVersion;
        }

        public static String getSource(TrackerEventBuilder builder) {
            return builder.source;
        }

        public static long getTimestamp(TrackerEventBuilder builder) {
            return builder.timestamp;
        }

        public static String getPageId(TrackerEventBuilder builder) {
            return builder.pageId;
        }

        public static EventInfo getInfo(TrackerEventBuilder builder) {
            return builder.info;
        }

        public TrackerEventBuilder withSchemaVersion(String schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public TrackerEventBuilder withSource(String source) {
            this.source = source;
            return this;
        }

        public TrackerEventBuilder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public TrackerEventBuilder withPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public TrackerEventBuilder withInfo(EventInfo info) {
            this.info = info;
            return this;
        }

        public TrackerEvent build() {
            return new TrackerEvent(this);
        }
    }

    /**
     * Private, and reached only from TrackerEventBuilder.build(). It copies the builder's values
     * at call time, so one builder can yield several events, and later with* calls do not alter
     * events already built.
     */
    private TrackerEvent(TrackerEventBuilder builder) {
        this.schemaVersion = TrackerEventBuilder.getSchemaVersion(builder);
        this.source = TrackerEventBuilder.getSource(builder);
        this.timestamp = TrackerEventBuilder.getTimestamp(builder);
        this.pageId = TrackerEventBuilder.getPageId(builder);
        this.info = TrackerEventBuilder.getInfo(builder);
    }
}
