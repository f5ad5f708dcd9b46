/*
 * Describes one tracking event whose fields Gson serializes under snake_case keys. Callers get a
 * Builder from newBuilder, set the page, section, target and schema, and then either call build or
 * pass the builder to a factory (click, view, impression, ofAction) that supplies the operation
 * and payload. The factories only read the builder's state, so one builder can produce several
 * events.
 */
package com.dalveren.sz.library.livechat.tracker

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.sdk.util.GsonHolder
import com.dalveren.shopeetracker.model.ImpressionData
import com.dalveren.shopeetracker.model.ViewCommon

/**
 * The constructor is private, so instances come only from Builder.build or
 * Builder.buildWithOperation.
 */
class TrackEvent private constructor(
        @FieldParamMarker @SerializedName(value = "page_type")
        val pageType: String?,
        @FieldParamMarker @SerializedName(value = "page_section")
        val pageSection: String?,
        @FieldParamMarker @SerializedName(value = "target_type")
        val targetType: String?,
        @FieldParamMarker @SerializedName(value = "operation")
        val operation: String,
        @FieldParamMarker @SerializedName(value = "schema_id")
        val schemaId: String?,
        @FieldParamMarker @SerializedName(value = "data")
        val data: Any?
) {

    /**
     * Every field starts as an empty string, so a field that is never set holds "" rather than
     * null.
     */
    class Builder private constructor() {
        var pageType: String? = ""
        var pageSection: String? = ""
        var targetType: String? = ""
        var operation = ""
        var schema: String? = ""
        var data: Any? = ""

        fun withPageType(pageType: String): Builder {
            this.pageType = pageType
            return this
        }

        fun withPageSection(pageSection: String): Builder {
            this.pageSection = pageSection
            return this
        }

        fun withTargetType(targetType: String): Builder {
            this.targetType = targetType
            return this
        }

        fun withSchema(schema: String?): Builder {
            this.schema = schema
            return this
        }

        fun withData(data: Any?): Builder {
            this.data = data
            return this
        }

        fun withOperation(operation: String): Builder {
            this.operation = operation
            return this
        }

        /**
         * A null schema becomes "" here, while the other nullable fields pass through exactly as
         * they were set.
         */
        fun build(): TrackEvent {
            return TrackEvent(
                    pageType,
                    pageSection,
                    targetType,
                    operation,
                    schema ?: "",
                    data
            )
        }

        /**
         * Uses the operation and data passed in instead of the builder's own, and leaves the
         * builder's fields untouched.
         */
        fun buildWithOperation(operation: String, data: Any?): TrackEvent {
            return TrackEvent(
                    pageType,
                    pageSection,
                    targetType,
                    operation,
                    schema ?: "",
                    data
            )
        }

        companion object BuilderFactory {
            @JvmStatic
            fun newBuilder(): Builder {
                return Builder()
            }
        }
    }

    /**
     * The match is case-sensitive, so an operation of "Click" does not count as a click.
     */
    val isClick: Boolean
        get() = operation == CLICK

    /**
     * With SOURCE retention the marker is dropped at compile time and cannot be seen through
     * reflection.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class FieldParamMarker

    companion object TrackEventFactory {
        const val CLICK = "click"
        const val VIEW = "view"
        const val IMPRESSION = "impression"

        fun ofAction(
                actionName: String,
                builder: Builder,
                data: JsonObject
        ): TrackEvent {
            return builder.buildWithOperation(actionName, data)
        }

        fun click(
                builder: Builder,
                data: JsonObject?
        ): TrackEvent {
            return builder.buildWithOperation(CLICK, data)
        }

        fun impression(
                builder: Builder,
                viewedObjects: List<JsonObject>
        ): TrackEvent {
            // Wraps the viewed objects in ImpressionData, which becomes the event's data.
            return builder.buildWithOperation(IMPRESSION, ImpressionData(viewedObjects))
        }

        fun view(
                builder: Builder,
                viewCommon: ViewCommon,
                data: JsonObject?
        ): TrackEvent {
            // A null or empty payload is replaced by a new object. A non-empty payload is used as
            // is, so the caller's own object gains the view_common entry.
            val content = if (data == null || data == JsonObject()) {
                JsonObject()
            } else {
                data
            }

            // Replaces any view_common key that is already in the payload.
            content.add("view_common", GsonHolder.gson.toJsonTree(viewCommon))

            return builder.buildWithOperation(VIEW, content)
        }
    }
}
