/*
 * Converts UserConfig to and from JSON with Gson's streaming API, handling encryption_mode,
 * sdk_enable, enable_tasks and task_config. The write path emits all four keys in that order and
 * passes the module config map to a lazily fetched Gson adapter. The read path accepts each key
 * only when its token type matches and ignores nulls, mismatched types and unrecognised names. It
 * then builds a new UserConfig, using a throwaway default instance for every value not read.
 */
package com.dalveren.apm.base.api.config

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.apm.base.api.config.module.base.ModuleConfig

class UserConfigTypeAdapter constructor(private val gson: Gson) : TypeAdapter<UserConfig>() {

    /**
     * Fetched from Gson on first use and then reused for every later map read or write.
     */
    private val hashMapStringBaseModuleConfigTypeAdapter by lazy {
        gson.getAdapter(object : TypeToken<HashMap<String, ModuleConfig>>() {})
    }

    /**
     * A null config is written as JSON null, and read below turns JSON null back into a null
     * result.
     */
    override fun write(out: JsonWriter, value: UserConfig?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("encryption_mode").value(value.encryptionMode)
        out.name("sdk_enable").value(value.sdkEnable)
        out.name("enable_tasks").value(value.enableTasks)
        out.name("task_config")
        hashMapStringBaseModuleConfigTypeAdapter.write(out, value.taskConfig)
        out.endObject()
    }

    override fun read(input: JsonReader): UserConfig? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }

        // Each local stays null unless its key appears with the matching token type.
        var encryptionMode: Int? = null
        var sdkEnable: Boolean? = null
        var enableTasks: Long? = null
        var taskConfig: HashMap<String, ModuleConfig>? = null

        input.beginObject()
        while (input.hasNext()) {
            when (input.nextName()) {
                "encryption_mode" -> {
                    // For example "encryption_mode": 2 sets encryptionMode to 2, while
                    // "encryption_mode": "2" is a STRING token and is skipped.
                    when {
                        // NUMBER is only a type check, so 1.5 or a value beyond Int range still
                        // reaches nextInt and throws NumberFormatException.
                        input.peek() == JsonToken.NUMBER -> encryptionMode = input.nextInt()
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                "sdk_enable" -> {
                    when {
                        input.peek() == JsonToken.BOOLEAN -> sdkEnable = input.nextBoolean()
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                "enable_tasks" -> {
                    when {
                        input.peek() == JsonToken.NUMBER -> enableTasks = input.nextLong()
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                "task_config" -> {
                    when {
                        // Only an object token is handed to the map adapter; an array or primitive
                        // here is skipped.
                        input.peek() == JsonToken.BEGIN_OBJECT -> taskConfig = hashMapStringBaseModuleConfigTypeAdapter.read(input)
                        input.peek() == JsonToken.NULL -> input.nextNull()
                        else -> input.skipValue()
                    }
                }
                else -> input.skipValue()
            }
        }
        // Closing the object is required before returning, or the enclosing reader is left inside
        // this object.
        input.endObject()

        // Fields absent from the JSON keep their default values
        val default = UserConfig()
        // Builds the result from a fresh instance, copying each parsed value or else the matching
        // default.
        return UserConfig().apply {
            this.encryptionMode = encryptionMode ?: default.encryptionMode
            this.sdkEnable = sdkEnable ?: default.sdkEnable
            this.enableTasks = enableTasks ?: default.enableTasks
            this.taskConfig = taskConfig ?: default.taskConfig
        }
    }
}
