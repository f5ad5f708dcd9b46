/*
 * Fills a log record from a LogUploadInfo packet. The file path and the two upload flags go into
 * @Transient fields that Gson skips. The id, level, type, status and time range are copied into
 * LogMeta, which becomes the record's data. Packet data of any other type leaves every field at
 * its default.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.logger.LogUploadInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.config.log.LogConfigStore

class LogRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    @Transient
    var logContent: String = ""

    @Transient
    var logMeta: LogMeta = LogMeta()

    @Transient
    var sampled: Boolean = false

    @Transient
    var reported: Boolean = false

    override fun collect() {
        (reportInfo.data as? LogUploadInfo)?.let {
            logContent = it.filePath
            sampled = it.needUploadFile
            reported = it.uploadByTraffic
            logMeta.logId = it.logId
            logMeta.logLevel = it.logLevel
            logMeta.uploadType = it.uploadType
            logMeta.status = it.status
            // Read from LogConfigStore when collect runs, not taken from the packet, so a later
            // key change isn't reflected in this record.
            logMeta.appLogKeyVersion = LogConfigStore.keyVersion
            logMeta.logStartTime = it.logStartTime
            logMeta.logEndTime = it.logEndTime
            data = logMeta
        } ?: return
    }

    inner class LogMeta {
        @SerializedName("log_start_time")
        var logStartTime: Long = 0L

        @SerializedName("log_end_time")
        var logEndTime: Long = 0L

        @SerializedName("log_id")
        var logId: Long = 0

        @SerializedName("log_level")
        var logLevel: Int = 0

        @SerializedName("upload_type")
        var uploadType: Int = 0

        @SerializedName("status")
        var status: Int = 0

        @SerializedName("app_log_key_version")
        var appLogKeyVersion: String = ""
    }
}
