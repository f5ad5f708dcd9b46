/*
 * A ReportSink that only writes each report to the info log. Protobuf messages go through their
 * string form and JSON objects through the toJson extension; nothing is sent or stored.
 */
package com.dalveren.hamster.base.report

import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3
import com.dalveren.hamster.base.apm.api.reporter.ReportSink
import com.dalveren.hamster.base.gson.toJson
import com.dalveren.hamster.base.log.HamsterLog

class DefaultReporter: ReportSink {
    companion object {
        private const val TAG = "DefaultReporter"
    }

    override fun reportProto(name: String, data: GeneratedMessageV3) {
        HamsterLog.info(TAG, "name:$name data:$data")
    }

    override fun reportJson(name: String, data: JsonObject) {
        HamsterLog.info(TAG, "name:$name data:${data.toJson()}")
    }
}
