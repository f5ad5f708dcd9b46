/*
 * Defines the JSON body of one report. Gson writes each property under its SerializedName key, so
 * renaming a Kotlin property leaves the output unchanged, but changing a key changes what the
 * receiver sees.
 */
package com.dalveren.datapoint.model

import com.google.gson.annotations.SerializedName
import com.dalveren.datapoint.model.detail.HighFrequencyInfo
import com.dalveren.datapoint.model.detail.InstalledAppInfo
import com.dalveren.datapoint.model.detail.LocationInfo
import com.dalveren.datapoint.model.detail.LowFrequencyInfo
import com.dalveren.datapoint.model.detail.NotificationInfo

class DataPointEvent {

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("app_version")
    var appVersion: String? = null

    @SerializedName("userid")
    var userId: Long? = null

    @SerializedName("low_frequency")
    var lowFrequency: LowFrequencyInfo? = null

    @SerializedName("high_frequency")
    var highFrequency: HighFrequencyInfo? = null

    @SerializedName("notification")
    var notification: NotificationInfo? = null

    @SerializedName("location_info")
    var locationInfo: LocationInfo? = null

    /**
     * Non-nullable with a 0 default, as is eventTimestamp, so these read as 0 rather than null
     * until assigned, unlike the nullable fields.
     */
    @SerializedName("app_id")
    var appId: Int = 0

    @SerializedName("deviceid")
    var deviceId: String? = null

    @SerializedName("middle_frequency")
    var middleFrequency: com.dalveren.datapoint.model.detail.MiddleFrequencyInfo? = null

    @SerializedName("installed_app")
    var installedApp: InstalledAppInfo? = null

    @SerializedName("advertisement_id")
    var advertisementId: String? = null

    @SerializedName("event_timestamp")
    var eventTimestamp: Long = 0

    @SerializedName("permission_status")
    var permissionStatus: PermissionStatusInfo? = null

    @SerializedName("trigger_source")
    var triggerSource: String? = null

    @SerializedName("client_id")
    var clientId: String? = null

    @SerializedName("task_id")
    var taskId: String? = null

    /**
     * DataPointUserAction fills this with the Base64 form of the tracker's fingerprint string, not
     * the raw value.
     */
    @SerializedName("device_fingerprint")
    var deviceFingerprint: String? = null

}
