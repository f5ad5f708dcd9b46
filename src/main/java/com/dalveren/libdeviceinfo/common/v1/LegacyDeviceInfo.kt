package com.dalveren.libdeviceinfo.common.v1

import android.content.Context
import com.dalveren.libdeviceinfo.common.JsonSerializable
import com.dalveren.libdeviceinfo.network.NetworkUtils
import org.json.JSONObject
import java.util.TimeZone

/**
 * Mid-frequency device values (carrier and time zone), read once at construction.
 */
class LegacyDeviceInfo(context: Context) : JsonSerializable {

    val carrierName: String = NetworkUtils.getOperatorName(context) ?: ""

    val timezone: String = TimeZone.getDefault().id

    override fun toJSON(): JSONObject {
        val obj = JSONObject()
        try {
            obj.put("carrier_name", carrierName)
            obj.put("timezone", timezone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return obj
    }
}
