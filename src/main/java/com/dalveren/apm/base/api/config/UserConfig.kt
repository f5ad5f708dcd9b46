/*
 * Holds Gson-mapped user settings and per-task ModuleConfig entries; isVip and sessionState are
 * transient, so Gson neither reads nor writes them.
 */
package com.dalveren.apm.base.api.config

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.config.module.base.ModuleConfig

data class UserConfig(
    @SerializedName("sdk_enable")
    var sdkEnable: Boolean = false,
    @SerializedName("enable_tasks")
    var enableTasks: Long = 0L,
    @SerializedName("task_config")
    var taskConfig: HashMap<String, ModuleConfig> = hashMapOf(),
    @Transient
    var isVip: Boolean = false,
) {

    /**
     * Declared in the body, so it stays out of the data class equals, hashCode, toString and copy,
     * though Gson still maps it.
     */
    @SerializedName("encryption_mode")
    var encryptionMode: Int = 0

    @Transient
    var sessionState: ConfigState = ConfigState()
}
