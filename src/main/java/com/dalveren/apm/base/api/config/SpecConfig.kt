/*
 * Holds the Gson-mapped spec settings: an SDK switch, a disable_tasks number, a config keep time,
 * and ModuleConfig entries keyed by string.
 */
package com.dalveren.apm.base.api.config

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.config.module.base.ModuleConfig

data class SpecConfig(
    @SerializedName("sdk_enable")
    var sdkEnable: Boolean = false,
    @SerializedName("disable_tasks")
    var disableTasks: Long = 0L,
    @SerializedName("config_keep_time")
    var configKeepTime: Long = 0L,
    @SerializedName("task_config")
    var taskConfig: HashMap<String, ModuleConfig> = hashMapOf(),
)
