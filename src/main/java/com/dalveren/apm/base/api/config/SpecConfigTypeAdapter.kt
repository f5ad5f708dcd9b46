/*
 * Converts SpecConfig to and from JSON by hand with Gson's streaming API. Writing emits
 * sdk_enable, disable_tasks, config_keep_time and task_config, and hands the module config map to
 * a Gson adapter fetched once. Reading collects each known key into a nullable local and discards
 * nulls and values of the wrong token type. It skips unknown keys, then fills a new SpecConfig,
 * falling back to a default instance for anything not read.
 */
package com.dalveren.apm.base.api.config

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.apm.base.api.config.module.base.ModuleConfig

class SpecConfigTypeAdapter(private val gson: Gson) : TypeAdapter<SpecConfig>() {

    /**
     * Lazy, so the Gson adapter lookup happens only on the first read or write that reaches
     * task_config.
     */
    private val hashMapStringBaseModuleConfigTypeAdapter by lazy {
        gson.getAdapter(object : TypeToken<HashMap<String, ModuleConfig>>() {})
    }

    override fun write(out: JsonWriter, value: SpecConfig?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("sdk_enable").value(value.sdkEnable)
        out.name("disable_tasks").value(value.disableTasks)
        out.name("config_keep_time").value(value.configKeepTime)
        out.name("task_config")
        hashMapStringBaseModuleConfigTypeAdapter.write(out, value.taskConfig)
        out.endObject()
    }

    override fun read(input: JsonReader): SpecConfig? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }

        // Null here means the key was absent, null, or held the wrong token type.
        var sdkEnable: Boolean? = null
        var disableTasks: Long? = null
        var configKeepTime: Long? = null
        var taskConfig: HashMap<String, ModuleConfig>? = null

        input.beginObject()
        while (input.hasNext()) {
            // Unknown keys are skipped whole, nested objects included, so extra fields do not fail
            // the read.
            when (input.nextName()) {
                "sdk_enable" -> {
                    // For example {"sdk_enable": "yes"} peeks as STRING, takes the skip branch,
                    // and sdkEnable stays null.
                    when {
                        input.peek() == JsonToken.BOOLEAN -> sdkEnable = input.nextBoolean()
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                "disable_tasks" -> {
                    when {
                        // Peeking NUMBER checks only the token type, so a value like 1.5 still
                        // reaches nextLong, which throws NumberFormatException instead of falling
                        // back.
                        input.peek() == JsonToken.NUMBER -> disableTasks = input.nextLong()
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                "config_keep_time" -> {
                    when {
                        input.peek() == JsonToken.NUMBER -> configKeepTime = input.nextLong()
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                "task_config" -> {
                    when {
                        input.peek() == JsonToken.BEGIN_OBJECT -> taskConfig = hashMapStringBaseModuleConfigTypeAdapter.read(input)
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                else -> input.skipValue()
            }
        }
        input.endObject()

        // Fields absent from the JSON keep their default values
        val default = SpecConfig()
        // One instance only supplies defaults; the other is returned with the parsed values.
        return SpecConfig().apply {
            this.sdkEnable = sdkEnable ?: default.sdkEnable
            this.disableTasks = disableTasks ?: default.disableTasks
            this.configKeepTime = configKeepTime ?: default.configKeepTime
            this.taskConfig = taskConfig ?: default.taskConfig
        }
    }
}
