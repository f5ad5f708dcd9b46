/*
 * Forms the upload payload: EventRecord entries under events, plus one shared CommonParams under
 * commons.
 */
package com.dalveren.apm.eventcenter.bean

import com.google.gson.annotations.SerializedName

class EventReportBody {
    @SerializedName("events")
    var events: MutableList<EventRecord> = mutableListOf()

    @SerializedName("commons")
    var commons: CommonParams = CommonParams()
}
