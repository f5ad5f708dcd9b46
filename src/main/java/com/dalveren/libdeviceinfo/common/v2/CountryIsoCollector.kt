/*
 * Reads the network country ISO once, through PhoneInfoReader, when the collector is constructed.
 * toJSON writes that value under a single key, and an unavailable ISO is written as an empty
 * string.
 */
package com.dalveren.libdeviceinfo.common.v2

import android.content.Context
import com.dalveren.libdeviceinfo.common.JsonSerializable
import org.json.JSONObject

/**
 * CountryIsoCollector：国家信息收集器
 */
class CountryIsoCollector(context: Context) : JsonSerializable {

    val countryIso = PhoneInfoReader(context).getNetworkCountryIso()

    /**
     * If put throws, the error is printed and the empty object is still returned, so callers
     * always get a JSONObject.
     */
    override fun toJSON(): JSONObject {
        val countryJson = JSONObject()
        try {
            countryJson.put("country_iso", countryIso)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return countryJson
    }
}
