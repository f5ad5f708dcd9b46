/*
 * Holds the collected fields for one report before app and device metadata are added.
 * DataPointUserAction copies each field one-for-one into a DataPointEvent, so a field added here
 * must also be copied there to reach the JSON.
 */
package com.dalveren.datapoint.model

import com.dalveren.datapoint.model.detail.InstalledAppInfo
import com.dalveren.datapoint.model.detail.LocationInfo
import com.dalveren.datapoint.model.detail.LowFrequencyInfo
import com.dalveren.datapoint.model.detail.MiddleFrequencyInfo
import com.dalveren.datapoint.model.detail.NotificationInfo

class DataPoint {
    var triggerSource: String? = null
    var clientId: String? = null
    var deviceId : String? = null
    var lowFrequency: LowFrequencyInfo? = null
    var highFrequency: com.dalveren.datapoint.model.detail.HighFrequencyInfo? = null
    var middleFrequency: MiddleFrequencyInfo? = null
    var notification: NotificationInfo? = null
    var locationInfo: LocationInfo? = null
    var installedApp: InstalledAppInfo? = null
    var permissionStatus: PermissionStatusInfo? = null
    var taskId: String? = null
}
