/*
 * Gives Gson a dedicated adapter for four config families, chosen by the requested type's raw
 * class, and declines every other type so Gson falls back to its other adapters.
 */
package com.dalveren.apm

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.api.config.SpecConfig
import com.dalveren.apm.base.api.config.SpecConfigTypeAdapter
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.api.config.UserConfigTypeAdapter
import com.dalveren.apm.base.api.config.module.base.BaseModuleConfigTypeAdapter
import com.dalveren.apm.base.api.config.module.base.ModuleConfig
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorExtraInfo
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorExtraInfoTypeAdapter

object KsonTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(
        gson: Gson,
        typeToken: TypeToken<T>
    ): TypeAdapter<T>? {
        // The checks run in order and match subclasses too, so a type assignable to two of these
        // classes gets the first adapter listed; the result is cast unchecked to the requested
        // type, and null means this factory does not handle it.
        return when {
            UserConfig::class.java.isAssignableFrom(typeToken.rawType) -> {
                UserConfigTypeAdapter(gson)
            }
            SpecConfig::class.java.isAssignableFrom(typeToken.rawType) -> {
                SpecConfigTypeAdapter(gson)
            }
            ModuleConfig::class.java.isAssignableFrom(typeToken.rawType) -> {
                BaseModuleConfigTypeAdapter(gson)
            }
            ConfigMonitorExtraInfo::class.java.isAssignableFrom(typeToken.rawType) -> {
                ConfigMonitorExtraInfoTypeAdapter(gson)
            }
            else -> null
        } as? TypeAdapter<T>
    }
}
