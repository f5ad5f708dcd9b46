/*
 * Supplies monitoring config through IConfigProxy. fetchFromRemote reports the change and loads
 * remote config on an IO coroutine. loadFromCache reads the cached user and special configs and
 * merges them, letting special settings override user ones. It then combines the result with
 * sampled and VIP flags from preferences and applies it. The three private flags are written only
 * by loadFromCache and shown by currentState beside the stored keep time, last time and
 * expiration.
 */
package com.dalveren.apm.dem.reporter.config

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.config.SpecConfig
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.config.IConfigProxy
import com.dalveren.apm.base.config.SpecConfigCache
import com.dalveren.apm.base.config.UserConfigCache
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.TimeFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SpearImpl
class DemConfigProxy : IConfigProxy {
    /**
     * Until the first loadFromCache these flags stay false.
     */
    private var isConfigEnable = false
    private var isSampled = false
    private var isVip = false

    override fun currentState(): String {
        return StringBuilder().apply {
            // Keep time reads -1 when never stored; the two timestamps fall back to 0 before
            // formatting.
            appendln("spKeepTime:${SpUtils.prefs.getLong("sp_key_dem_config_keep_time", -1L)}(s)")
            appendln("spLastTime:${TimeFormatter.format(SpUtils.prefs.getLong("sp_key_dem_config_last_time", 0L))}")
            appendln("spExpiration:${TimeFormatter.format(SpUtils.prefs.getLong("sp_key_dem_config_expiration", 0L))}")
            appendln("currentSampled:${isSampled}")
            appendln("currentVip:${isVip}")
            append("currentConfigEnable:${isConfigEnable}")
            appendln()
            append("currentTotalEnable:${ApmContext.monitorEnabled}")
            appendln()
        }.toString()
    }

    override fun fetchFromRemote(isUserChange: Boolean) {
        // Runs on GlobalScope, so the call returns before the load finishes.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // userId is read once, so the change report and the load both use the same id.
            val userId = ApmContext.params.userId
            SDKConfig.reportConfigChange(ApmContext.config, isUserChange, userId)
            // The level check skips building the message when debug logging is off.
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug("DemConfigProxy", "[fetch] user:${userId} change:${isUserChange}")
            }
            SDKConfig.loadConfig(userId, isUserChange)
        }
    }

    override fun loadFromCache(): Pair<Boolean, UserConfig?> {
        return try {
            UserConfigCache.run {
                val userConfig = loadConfig()
                val specConfig = SpecConfigCache.loadSpecConfig()
                // mergeConfig returns the user config untouched when either config is missing.
                val result = mergeConfig(userConfig, specConfig)

                isSampled = SpUtils.prefs.getBoolean("sp_key_dem_config_is_sampled", false)
                isVip = SpUtils.prefs.getBoolean("sp_key_dem_config_is_vip", false)
                isConfigEnable = result?.sdkEnable ?: false
                // VIP alone enables collection; otherwise config and sampling must both hold, e.g.
                // config=true, sample=false gives false.
                val isEnable = isVip || (isConfigEnable && isSampled)
                ApmLog.info("DemConfigProxy", "[enable] $isEnable : vip=$isVip | (config=$isConfigEnable & sample=$isSampled)")

                // 拥有 VIP 权限后，默认采集全部任务
                if (isVip) {
                    // Long.MAX_VALUE sets every task bit except the sign bit, so all tasks run.
                    result?.apply {
                        enableTasks = Long.MAX_VALUE
                        sdkEnable = true
                        isVip = true
                    }
                }
                // Applied even when result is null.
                applyUserConfig(result)
                applyLogConfig()
                Pair(isEnable, result)
            }
        } catch (e: Exception) {
            // Any failure reports collection off with no config; flags set before the failure keep
            // their new values.
            ApmLog.debug("DemConfigProxy", "[load] fail", e.toString())
            Pair(false, null)
        }
    }

    override fun storeToCache(config: UserConfig) {
        UserConfigCache.storeConfig(config)
    }

    /**
     * Mutates and returns the same userConfig object.
     */
    private fun mergeConfig(userConfig: UserConfig?, specialConfig: SpecConfig?): UserConfig? {
        if (userConfig == null || specialConfig == null) {
            return userConfig
        }
        // check sdk enable & task enable
        userConfig.apply {
            sdkEnable = specialConfig.sdkEnable
            // Equals enableTasks and not disableTasks: 0b1011 with disabled 0b0010 gives 0b1001.
            enableTasks = enableTasks xor (enableTasks and specialConfig.disableTasks)
        }
        // check sub tasks config
        for (item in specialConfig.taskConfig) {
            // Special entries for tasks missing from the user config are ignored.
            userConfig.taskConfig[item.key]?.apply {
                val config = item.value
                // Negative sentinels mean "not set" and keep the user value; reportMaxTimes uses
                // -2, so -1 still overrides.
                if (config.repeatIntervalMillis > -1L) {
                    repeatInterval = config.repeatInterval
                }
                if (config.thresholdValue > -1f) {
                    threshold = config.threshold
                }
                if (config.samplingRateValue > -1f) {
                    reportSamplingRate = config.reportSamplingRate
                }
                if (config.maxTimesValue > -2) {
                    reportMaxTimes = config.reportMaxTimes
                }
                parseValues()
                // Filters are combined, and special "other" entries replace user entries with the
                // same key.
                filter = filter.plus(config.filter)
                other.putAll(config.other)
            }
        }
        return userConfig
    }

    companion object {
        private const val TAG = "DemConfigProxy"
    }
}
