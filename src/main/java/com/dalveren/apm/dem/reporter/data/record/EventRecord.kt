/*
 * Flat record that inherits the CommonInfo fields at its top level and adds event_timestamp and
 * data. setTag delegates to populate, which also stamps the event with the packet data's
 * recordTime.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.gson.toJsonStringOrSelf
import com.dalveren.apm.dem.reporter.data.meta.CommonInfo

abstract class EventRecord(reportInfo: ReportPacket) : CommonInfo(reportInfo), TaggedRecordSource {
    @SerializedName("event_timestamp") var eventTimestamp: Long? = null
    @SerializedName("data") var data: Any? = null

    /**
     * Returns null instead of throwing when serialization fails.
     */
    final override fun format() = try {
        this.toJsonStringOrSelf()
    } catch (e: Throwable) {
        null
    }

    override fun setTag(tag: String) {
        this.populate(tag)
    }

    override fun populate(tag: String) {
        super.populate(tag)
        // Runs after super.populate, so the timestamp is set together with the metadata on each
        // setTag call.
        eventTimestamp = reportInfo.data.recordTime
    }
}
