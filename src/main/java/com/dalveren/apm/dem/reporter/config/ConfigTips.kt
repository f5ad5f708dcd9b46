/*
 * Readable status messages for config checks: success, missing user config, or SDK or tasks
 * disabled by user or special config.
 */
package com.dalveren.apm.dem.reporter.config

enum class ConfigTips (val value: String) {
    SUCCESS("success"),
    NULL_USER_CONFIG("user config is null"),
    DISABLE_SDK("user config exists but sdk disable"),
    DISABLE_TASKS("user config exists but tasks disable"),
    DISABLE_SPEC_SDK("special config exists but sdk disable"),
    DISABLE_SPEC_TASKS("special config exists but tasks disable"),
}
