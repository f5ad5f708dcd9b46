/*
 * Gson model of a report header holding a timestamp, an app name and a sign, with zero or empty
 * defaults.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName

class ReportHeader {
    @SerializedName("timestamp")
    var timestamp: Long = 0L

    @SerializedName("app_name")
    var appName: String = ""

    @SerializedName("sign")
    var sign: String = ""
}
