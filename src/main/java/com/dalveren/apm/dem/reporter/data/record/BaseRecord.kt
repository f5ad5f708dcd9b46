/*
 * Base for records serialized as one commons block plus an events list. setTag builds and
 * populates a new CommonInfo, subclasses fill events in collect, and format turns the whole record
 * into JSON.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.gson.toJsonStringOrSelf
import com.dalveren.apm.dem.reporter.data.meta.CommonInfo
import com.dalveren.apm.dem.reporter.data.meta.EventData

abstract class BaseRecord(@Transient var reportInfo: ReportPacket) : TaggedRecordSource {
    @SerializedName("commons") var commons: CommonInfo? = null
    @SerializedName("events") var events: List<EventData>? = null

    /**
     * Any Throwable during serialization yields null instead of propagating, so callers must
     * handle a null result.
     */
    final override fun format() = try {
        this.toJsonStringOrSelf()
    } catch (e: Throwable) {
        null
    }

    override fun setTag(tag: String) {
        commons = CommonInfo(reportInfo).apply {
            populate(tag)
        }
    }
}
