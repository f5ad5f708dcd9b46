/*
 * Single-field Gson model carrying the app version, empty by default.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName

class AppVersionInfo {

    @SerializedName("app_version")
    var appVersion: String = ""

}
