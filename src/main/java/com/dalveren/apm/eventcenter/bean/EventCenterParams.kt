/*
 * Carries the host-supplied settings that init stores in EventCenter.params; any field left unset
 * stays empty.
 */
package com.dalveren.apm.eventcenter.bean

data class EventCenterParams(
    var appName: String = "",
    var appVersion: String = "",
    var userId: String = "",
    var deviceId: String = "",
    var applicationId: String = "",
    var apmUUID: String = "",
    var reportBaseUrl: String = "",
    var rootPageNames: HashSet<String> = HashSet(),
    var rnVersion: String = "",
)
