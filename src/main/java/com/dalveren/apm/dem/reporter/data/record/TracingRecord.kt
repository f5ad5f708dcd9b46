/*
 * Copies the sql string of a SqliteInfo packet into a TracingInfo, which becomes the record's data
 * and serializes under tracing_id; the @Transient fields stay out of Gson's default output.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.api.sqlite.SqliteInfo

internal class TracingRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    @Transient
    var tracingId = ""

    @Transient
    var tracingInfo = TracingInfo()

    override fun collect() {
        val sqlInfo: SqliteInfo = reportInfo?.data as? SqliteInfo ?: return
        tracingId = sqlInfo.sql
        tracingInfo.tracingId = sqlInfo.sql

        data = tracingInfo
    }

    inner class TracingInfo {
        @SerializedName("tracing_id")
        var tracingId = ""
    }

}
