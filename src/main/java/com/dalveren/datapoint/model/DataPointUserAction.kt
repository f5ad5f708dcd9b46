/*
 * Adapts a data point to the tracker's UserAction type. One constructor builds the JSON payload
 * from a DataPoint plus tracker metadata; the other takes an already serialized payload and an id
 * passed to UserAction. Both leave the JSON in actionData, which getActionData returns unchanged,
 * and getType returns 4 in every case.
 */
package com.dalveren.datapoint.model

import android.util.Base64
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils

class DataPointUserAction : UserAction {
    private var actionData: String

    /**
     * New actions pass 0L as the UserAction id; the second constructor passes its own id.
     */
    constructor(dataPoint: DataPoint) : super(0L) {
        val meta = ShopeeTracker.getInstance().trackingMeta
        val dataPointEvent = DataPointEvent()
        val config = ShopeeTracker.getInstance().configInstance
        // The timestamp is taken at construction, so through AsyncDataPointReporter it marks when
        // the task ran on the executor, not when report was called.
        dataPointEvent.eventTimestamp = System.currentTimeMillis()
        dataPointEvent.appVersion = meta.app_version
        dataPointEvent.appId = meta.appId
        // A null config leaves userid null.
        dataPointEvent.userId = config?.userId
        dataPointEvent.advertisementId = meta.advertising_id
        // The fingerprint's UTF-8 bytes are Base64-encoded without line breaks; a null fingerprint
        // leaves device_fingerprint null.
        dataPointEvent.deviceFingerprint = meta.finger_print?.toByteArray()?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        dataPointEvent.platform = "android"
        dataPointEvent.triggerSource = dataPoint.triggerSource
        dataPointEvent.clientId = dataPoint.clientId
        dataPointEvent.deviceId = dataPoint.deviceId
        dataPointEvent.highFrequency = dataPoint.highFrequency
        dataPointEvent.middleFrequency = dataPoint.middleFrequency
        dataPointEvent.lowFrequency = dataPoint.lowFrequency
        dataPointEvent.notification = dataPoint.notification
        dataPointEvent.installedApp = dataPoint.installedApp
        dataPointEvent.locationInfo = dataPoint.locationInfo
        dataPointEvent.permissionStatus = dataPoint.permissionStatus
        dataPointEvent.taskId = dataPoint.taskId
        // Serialized once here, so later changes to dataPoint do not alter the stored payload.
        actionData = GsonUtils.toJson(dataPointEvent, false)
    }

    constructor(dataPointFileId: Long, actionData: String) : super(dataPointFileId) {
        this.actionData = actionData
    }

    override fun getType(): Int {
        return 4
    }

    override fun getActionData(): String {
        return actionData
    }
}
