/*
 * Describes one event as Gson writes it into a report's events list, under the keys in the
 * SerializedName annotations. Strings default to empty, the two times to 0, and data to a plain
 * Any() until a payload is assigned.
 */
package com.dalveren.apm.eventcenter.bean

import com.google.gson.annotations.SerializedName

class EventRecord {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("service_id")
    var serviceId: String = ""

    @SerializedName("level")
    var level: String = ""

    @SerializedName("event_id")
    var eventId: String = ""

    @SerializedName("page")
    var page: String = ""

    @SerializedName("page_id")
    var pageId: String = ""

    @SerializedName("tag")
    var tag: String = ""

    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0

    @SerializedName("data")
    var data: Any = Any()
}
