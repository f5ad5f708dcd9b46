/*
 * Gson model whose only field is the event_id that a report reply carries.
 */
package com.dalveren.apm.dem.reporter.data.response

import com.google.gson.annotations.SerializedName

class EventResponse {
    @SerializedName("event_id")
    var eventId: String = ""
}
