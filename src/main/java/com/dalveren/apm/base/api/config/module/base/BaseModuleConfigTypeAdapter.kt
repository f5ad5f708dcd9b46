/*
 * Converts ModuleConfig to and from JSON by hand with Gson's streaming API. Reading gathers each
 * field into a nullable local, skipping unknown keys and values of the wrong token type, then
 * fills a new ModuleConfig, taking every field still null from a default-constructed instance. The
 * other map goes through a Gson-provided HashMap adapter in both directions, and the transient
 * parsed values of ModuleConfig are neither written nor set here.
 */
package com.dalveren.apm.base.api.config.module.base

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BaseModuleConfigTypeAdapter(
    private val gson: Gson,
) : TypeAdapter<ModuleConfig>() {

    /**
     * Resolved on first use rather than at construction, from the Gson passed in; write and read
     * both reuse it for the other map.
     */
    private val hashMapAdapter: TypeAdapter<java.util.HashMap<String, String>> by lazy {
        gson.getAdapter(object : TypeToken<java.util.HashMap<String, String>>() {})
    }

    /**
     * A null config becomes a JSON null; otherwise keys go out in fixed order, e.g.
     * {"repeat_interval":"-1","threshold":"0","report_sampling_rate":"1","report_max_times":"100","filter":[],"other":{}}
     * for a default instance.
     */
    override fun write(out: JsonWriter, value: ModuleConfig?) {
        value?.run {
            out.run {
                beginObject()
                name("repeat_interval")
                value(repeatInterval)
                name("threshold")
                value(threshold)
                name("report_sampling_rate")
                value(reportSamplingRate)
                name("report_max_times")
                value(reportMaxTimes)
                name("filter")
                beginArray()
                filter.forEach {
                    value(it)
                }
                endArray()
                name("other")
                // The map adapter writes into the same stream, so the endObject below closes the
                // object begun above.
                hashMapAdapter.write(out, other)
            }
            out.endObject()
        } ?: out.nullValue()
    }

    override fun read(`in`: JsonReader): ModuleConfig? {
        // A JSON null must be consumed with nextNull so the reader advances before null is
        // returned.
        return if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            null
        } else {
            // Null here means the key was absent or never held a usable value, which later selects
            // the default.
            var repeatInterval: String? = null
            var threshold: String? = null
            var reportSamplingRate: String? = null
            var reportMaxTimes: String? = null
            var filter: ArrayList<String>? = null
            var other: HashMap<String, String>? = null
            `in`.run {
                beginObject()
                // If a key repeats, a later string value replaces the earlier one.
                while (hasNext()) {
                    // null or unexpected tokens leave the value read so far unchanged
                    when (nextName()) {
                        "repeat_interval" -> {
                            // Only string tokens count: "repeat_interval": 5000 is a number, so it
                            // is skipped and the default "-1" stays.
                            repeatInterval = when (peek()) {
                                JsonToken.STRING -> nextString()
                                JsonToken.NULL -> nextNull().run { repeatInterval }
                                else -> skipValue().run { repeatInterval }
                            }
                        }
                        "threshold" -> {
                            threshold = when (peek()) {
                                JsonToken.STRING -> nextString()
                                JsonToken.NULL -> nextNull().run { threshold }
                                else -> skipValue().run { threshold }
                            }
                        }
                        "report_sampling_rate" -> {
                            reportSamplingRate = when (peek()) {
                                JsonToken.STRING -> nextString()
                                JsonToken.NULL -> nextNull().run { reportSamplingRate }
                                else -> skipValue().run { reportSamplingRate }
                            }
                        }
                        "report_max_times" -> {
                            reportMaxTimes = when (peek()) {
                                JsonToken.STRING -> nextString()
                                JsonToken.NULL -> nextNull().run { reportMaxTimes }
                                else -> skipValue().run { reportMaxTimes }
                            }
                        }
                        "filter" -> {
                            filter = when (peek()) {
                                // String elements are kept; null and non-string elements are
                                // dropped, so ["a", null, 3] yields ["a"].
                                JsonToken.BEGIN_ARRAY -> arrayListOf<String>().also { arrayList ->
                                    beginArray()
                                    while (hasNext()) {
                                        // The argument is evaluated before add runs, so continue
                                        // skips the element without adding anything.
                                        arrayList.add(
                                            when (peek()) {
                                                JsonToken.STRING -> nextString()
                                                JsonToken.NULL -> nextNull().run { null }
                                                else -> skipValue().run { null }
                                            } ?: continue,
                                        )
                                    }
                                    endArray()
                                }
                                JsonToken.NULL -> nextNull().run { filter }
                                else -> skipValue().run { filter }
                            }
                        }
                        "other" -> {
                            other = when (peek()) {
                                // The whole object is handed to the map adapter, which consumes it
                                // up to its closing brace.
                                JsonToken.BEGIN_OBJECT -> hashMapAdapter.read(`in`)
                                JsonToken.NULL -> nextNull().run { other }
                                else -> skipValue().run { other }
                            }
                        }
                        else -> skipValue()
                    }
                }
                // Every key not matched above was skipped, so only the closing brace remains here.
                endObject()
            }

            // A second, default ModuleConfig supplies fallbacks: {"threshold":"5"} gives threshold
            // "5" with repeatInterval "-1", sampling rate "1" and max times "100".
            ModuleConfig().also { new ->
                ModuleConfig().run {
                    new.repeatInterval = repeatInterval ?: this.repeatInterval
                    new.threshold = threshold ?: this.threshold
                    new.reportSamplingRate = reportSamplingRate ?: this.reportSamplingRate
                    new.reportMaxTimes = reportMaxTimes ?: this.reportMaxTimes
                    new.filter = filter ?: this.filter
                    new.other = other ?: this.other
                }
            }
        }
    }
}
