/*
 * Pulls an IoTaskInfo from the packet. Its path goes into the @Transient ioData, and the IoTracing
 * object becomes the record's data. Packet data of any other type makes collect return with both
 * unchanged.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.io.IoTaskInfo
import com.dalveren.apm.base.api.reporter.ReportPacket

class IoRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    @Transient
    var ioData: String = ""

    @Transient
    var ioTracing: IoTracing = IoTracing()

    override fun collect() {
        (reportInfo.data as? IoTaskInfo)?.let {
            ioData = it.ioPath
            data = ioTracing
        } ?: return
    }

    inner class IoTracing {
        @SerializedName("tracing_id")
        var tracingId: String = ""
    }
}
