/*
 * Captures battery, charging, storage, memory and brightness readings once, from a
 * DeviceStatusReader built in init, and keeps them in read-only fields. Getters and toJSON only
 * return those stored values, so getting fresh readings needs a new instance.
 */
package com.dalveren.libdeviceinfo.common.v1

import android.content.Context
import com.dalveren.libdeviceinfo.common.JsonSerializable
import org.json.JSONObject

/**
 * 设备快照（快照）
 * 存储的数据有：
 * battery_temperature（float）
 * battery_percent（float）
 * is_charging（bool）
 * charging_source（int）
 * available_memory（long）
 * available_storage（long）
 * brightness（int）
 *
 */
class DeviceStatus(context: Context) : JsonSerializable {
    private val batteryTemperature: Float
    private val batteryPercent: Float
    private val charging: Boolean
    private val chargingSource: Int
    /**
     * Holds the reader's storage value divided by 1024 twice with Long division, so the remainder
     * is dropped: 1,572,864 becomes 1.
     */
    val availableStorage: Long
    private val brightness: Int
    /**
     * Holds the reader's memory value divided once by 1024 and truncated: 1,536 becomes 1.
     */
    val availableMemory: Long

    init {
        val reader = DeviceStatusReader(context)
        batteryTemperature = reader.batteryTemperature()
        batteryPercent = reader.batteryPercent()
        charging = reader.isCharging()
        chargingSource = reader.chargingSource()

        /**
         * 换算为MB
         */
        availableStorage = reader.availableStorage() / 1024 / 1024
        brightness = reader.brightness()

        /**
         * 换算为KB
         */
        availableMemory = reader.availableMemory() / 1024
    }

    override fun toJSON(): JSONObject {
        val obj = JSONObject()

        // An exception from any put is printed and swallowed, so the returned object lacks that
        // key and every key after it.
        try {
            obj.put("battery_temperature", batteryTemperature)
            obj.put("battery_percent", batteryPercent)
            obj.put("is_charging", charging)
            obj.put("charging_source", chargingSource)
            // These keys carry the converted KB and MB values, not the reader's raw numbers.
            obj.put("available_memory", availableMemory)
            obj.put("available_storage", availableStorage)
            obj.put("brightness", brightness)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return obj
    }

    fun isCharging(): Boolean {
        return charging
    }

    fun getChargingSourceValue(): Int {
        return chargingSource
    }

    fun getAvailableMemoryValue(): Long {
        return availableMemory
    }

    fun getAvailableStorageValue(): Long {
        return availableStorage
    }

    fun getBatteryPercentValue(): Float {
        return batteryPercent
    }

    fun getBatteryTemperatureValue(): Float {
        return batteryTemperature
    }

    fun getBrightnessValue(): Int {
        return brightness
    }
}
