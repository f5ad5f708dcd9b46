/*
 * Wraps a TrackEvent with a page id, a fixed "v3" version, the "android" platform and a creation
 * timestamp, and exposes click and version checks.
 */
package com.dalveren.sz.library.livechat.tracker

class ActionRecord(
    val pageId : String,
    val info: TrackEvent
) {
    private val version : String = "v3"
    private val platform : String = "android"
    private val timestamp : Long = System.currentTimeMillis()

    constructor(info: TrackEvent): this("", info)

    val isClick: Boolean
        get() = info.isClick

    val isV3: Boolean
        get() = version == "v3"

}
