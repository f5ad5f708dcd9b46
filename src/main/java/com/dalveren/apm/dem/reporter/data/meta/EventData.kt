/*
 * One timestamped event entry whose data can be any Gson-serializable object.
 */
package com.dalveren.apm.dem.reporter.data.meta

import com.google.gson.annotations.SerializedName

class EventData {
    @SerializedName("event_timestamp")
    var timestamp: Long? = null

    @SerializedName("data")
    var data: Any? = null
}
