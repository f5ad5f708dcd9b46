/*
 * Converts ConfigMonitorExtraInfo to and from JSON with Gson's streaming reader and writer, using
 * the data class's snake_case keys. read walks the object once into nullable locals, then fills a
 * fresh instance. Fields that were absent, null or of the wrong JSON type take the class defaults.
 * write always emits all five keys in a fixed order.
 */
package com.dalveren.apm.base.api.configmonitor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ConfigMonitorExtraInfoTypeAdapter(private val gson: Gson) :
    TypeAdapter<ConfigMonitorExtraInfo?>() {
    /**
     * Fetched from Gson on first use, not at construction; both read and write use it for the
     * log_ids array.
     */
    private val arrayListLongTypeAdapter by lazy { gson.getAdapter(object : TypeToken<ArrayList<Long>>() {}) }

    override fun read(`in`: JsonReader): ConfigMonitorExtraInfo? {
        // A JSON null in place of the object is consumed and yields null.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        `in`.beginObject()
        // Null here means the key was not seen. If a key repeats, the last typed value wins, and a
        // later null does not clear an earlier one.
        var timeOffset__: Long? = null
        var pushToken__: String? = null
        var pushChannel__: Int? = null
        var logIds__: ArrayList<Long>? = null
        var apmCrashEnable__: Boolean? = null
        while (`in`.hasNext()) {
            // Unknown keys fall to the else branch and are skipped along with their whole value.
            when (`in`.nextName()) {
                "time_offset" -> if (`in`.peek() == JsonToken.NUMBER) {
                    // nextLong throws NumberFormatException for a fractional number such as 1.5.
                    timeOffset__ = `in`.nextLong()
                } else if (`in`.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                } else {
                    // Other JSON types are skipped, so {"time_offset":"5"} leaves the default 0.
                    `in`.skipValue()
                }
                "push_token" -> if (`in`.peek() == JsonToken.STRING) {
                    pushToken__ = `in`.nextString()
                } else if (`in`.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                } else {
                    `in`.skipValue()
                }
                "push_channel" -> if (`in`.peek() == JsonToken.NUMBER) {
                    pushChannel__ = `in`.nextInt()
                } else if (`in`.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                } else {
                    `in`.skipValue()
                }
                "log_ids" -> if (`in`.peek() == JsonToken.BEGIN_ARRAY) {
                    logIds__ = arrayListLongTypeAdapter.read(`in`)
                } else if (`in`.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                } else {
                    `in`.skipValue()
                }
                "apm_crash_enable" -> if (`in`.peek() == JsonToken.BOOLEAN) {
                    apmCrashEnable__ = `in`.nextBoolean()
                } else if (`in`.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                } else {
                    `in`.skipValue()
                }
                else -> `in`.skipValue()
            }
        }
        `in`.endObject()
        // For input {"push_channel":2}, the result has timeOffset 0, pushToken "", pushChannel 2,
        // an empty logIds and apmCrashEnable false.
        val defaultInstance = ConfigMonitorExtraInfo()
        return ConfigMonitorExtraInfo().also {
            it.timeOffset = timeOffset__ ?: defaultInstance.timeOffset
            it.pushToken = pushToken__ ?: defaultInstance.pushToken
            it.pushChannel = pushChannel__ ?: defaultInstance.pushChannel
            it.logIds = logIds__ ?: defaultInstance.logIds
            it.apmCrashEnable = apmCrashEnable__ ?: defaultInstance.apmCrashEnable
        }
    }

    /**
     * A null source writes a JSON null; otherwise fields are written even when they hold default
     * values.
     */
    override fun write(out: JsonWriter, src: ConfigMonitorExtraInfo?) {
        if (src == null) {
            out.nullValue()
        } else {
            out.beginObject()
            out.name("time_offset")
            out.value(src.timeOffset)
            out.name("push_token")
            out.value(src.pushToken)
            out.name("push_channel")
            out.value(src.pushChannel)
            out.name("log_ids")
            arrayListLongTypeAdapter.write(out, src.logIds)
            out.name("apm_crash_enable")
            out.value(src.apmCrashEnable)
            out.endObject()
        }
    }

}
