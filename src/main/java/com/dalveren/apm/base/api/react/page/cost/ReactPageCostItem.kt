/*
 * Holds one React Native page's measurements as a task of type "react-page", serialized by Gson
 * with the short JSON keys given in each SerializedName annotation.
 */
package com.dalveren.apm.base.api.react.page.cost

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ReactPageCostItem : TaskInfo("react-page") {
    /**
     * Every nullable field starts with an empty or zero value, not null. Gson's default settings
     * leave out a field that is later set to null, so it drops from the JSON instead of being
     * written as null.
     */
    @SerializedName("PAGE")
    var page: String? = ""

    @SerializedName("A")
    var alloc: Long? = 0

    @SerializedName("BU")
    var bufferUsage: Long? = 0

    @SerializedName("AU")
    var appUsage: Long? = 0

    @SerializedName("TU")
    var totalUsage: Long? = 0

    @SerializedName("L")
    var loadTime: Long? = 0

    @SerializedName("FT")
    var firstTime: Long? = 0

    @SerializedName("N")
    var count: Long? = 0

    @SerializedName("CPU")
    var cpuUsage: Double? = 0.0

    @SerializedName("FM")
    var freeMemory: Long? = 0

    @SerializedName("UM")
    var usedMemory: Long? = 0

    @SerializedName("TM")
    var totalMemory: Long? = 0

    @SerializedName("FROM")
    var from = ""

    @SerializedName("ST")
    var startTime4: Long? = 0

    /** When the page appeared. */
    @Transient
    var startTime2: Long = 0

    /** The page shown before this one. */
    @Transient
    var previousPageName: String = ""
}
