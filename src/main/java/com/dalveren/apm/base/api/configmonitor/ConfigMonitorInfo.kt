/*
 * Holds config-monitor task state as mutable fields and passes "config_monitor" to the TaskInfo
 * constructor; platform starts as "Android" and osVersion as "Unknown".
 */
package com.dalveren.apm.base.api.configmonitor

import com.dalveren.apm.base.api.info.TaskInfo

class ConfigMonitorInfo : TaskInfo("config_monitor") {
    var lastFetchTime = 0L
    var monitorEnabled = 0L
    var endTime2 = 0L
    var configStatus = 0
    var expireTime = 0L
    var updateTime = 0L
    var osVersion = "Unknown"
    var platform = "Android"
    var appVersion = ""
    var buildId = ""
    var deviceId = ""
    var channel = ""
}
