/*
 * Fetches the SDK's remote configuration, stores parts of the reply in SpUtils.prefs and logs
 * whether monitoring will be switched on at a later start. loadConfig decides from stored
 * timestamps whether a fetch is due. It then builds a ConfigFetchRequest carrying the cached
 * checksums and hands it to uploadConfig, which posts it with a ConfigResponseCallback. On success
 * the callback persists keep times, spec and user configs, public key, clock offset and log
 * settings, then calls processConfigResponse, which derives a ConfigTips result and passes it to
 * notifyMonitoringState. reportConfigChange is a separate entry point that packs the current
 * config into a ConfigMonitorInfo for runConfigReport.
 */
package com.dalveren.apm.dem.reporter.config

import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.config.SpecConfig
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorExtraInfo
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorInfo
import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.config.SpecConfigCache
import com.dalveren.apm.base.config.UserConfigCache
import com.dalveren.apm.base.config.log.LogConfigRegistry
import com.dalveren.apm.base.config.log.LogConfigStore
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.toJsonStringOrSelf
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.report.ConfigResponse
import com.dalveren.apm.base.report.ReportFactory
import com.dalveren.apm.base.task.runConfigReport
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.dem.reporter.data.record.AppVersionInfo
import com.dalveren.apm.dem.reporter.data.record.ConfigFetchRequest
import com.dalveren.apm.dem.reporter.data.record.SampleConfig
import com.dalveren.apm.dem.reporter.unit.DemConfig
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.JsonUploader
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback
import com.dalveren.apm.dem.reporter.uploader.callback.UploadCallback
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

object SDKConfig {

    private const val TAG = "SDKConfig"
    /**
     * Sent as the only tag in the request and used to pick the matching entry out of the reply's
     * configs list.
     */
    private const val SDK_CONFIG_NAME = "mdap-android-sdk"
    /**
     * Used when ApmContext.params.sampleRate falls outside (0, 1].
     */
    private const val DEFAULT_SAMPLE_RATE = 0.01f
    private const val UNKNOWN = "Unknown"

    /**
     * Process-wide guard so the "turned on next time" toast is attempted at most once, even if
     * several replies arrive.
     */
    private val toastShown = AtomicBoolean(false)

    /**
     * startTime is taken just before the upload object is built and later serves as the client
     * send time in the clock-offset calculation. Both checksums travel with the callback so the
     * reply can be compared against what was sent.
     */
    private fun uploadConfig(record: ConfigFetchRequest, configCheckSum: String, specialCheckSum: String) {
        val data = record.toJsonStringOrSelf()
        val startTime = System.currentTimeMillis()
        JsonUploader(data, URL(DemConfig.formatConfigFetchUrl()), false, false, ConfigResponseCallback(specialCheckSum, configCheckSum, startTime, record)).handleResult()
    }

    /**
     * Handles the config reply. It holds the checksums that were sent, the send time and the
     * request itself, whose appLogKeyVersion is stored alongside the log settings.
     */
    private class ConfigResponseCallback(
        val specialCheckSum: String,
        val configCheckSum: String,
        val startTime: Long,
        val record: ConfigFetchRequest
    ) : UploadCallback {
        override fun onSuccess(connection: HttpURLConnection) {
            try {
                // Receive time, the fourth timestamp in the offset calculation below.
                val t8 = System.currentTimeMillis()
                val stream = BufferedInputStream(connection.inputStream)
                // The body is read fully and closed by use before parsing, and at DEBUG level the
                // raw JSON is logged.
                val configRes =
                    stream.use { FileUtil.readText(it) }.let { json ->
                        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                            ApmLog.debug(TAG, "[dem_report] The config is $json")
                        }
                        GsonHolder.gson.fromJson(json, ConfigResponse::class.java)
                    }
                // The new expiration uses the keep time, in seconds, that an earlier reply stored.
                // With 300 stored, expiration becomes now + 300000 ms, and with nothing stored it
                // equals now. A reply that carries a spec overwrites both values further down.
                val keepTime = SpUtils.prefs.getLong("sp_key_dem_config_keep_time", 0)
                SpUtils.prefs.putLong("sp_key_dem_config_last_time", SystemClock.elapsedRealtime())
                    .putLong("sp_key_dem_config_expiration", SystemClock.elapsedRealtime() + keepTime * 1000)

                // A reply without a spec whose spec checksum differs clears the stored spec string
                // and keeps the new checksum. A reply with a spec always refreshes the keep time
                // but rewrites the stored spec only when its checksum changed.
                configRes.sdkSpec.also { spec ->
                    if (spec == null) {
                        if (configRes.sdkSpecChecksum != specialCheckSum) {
                            SpUtils.prefs.putString("sp_key_special_config_checksum", configRes.sdkSpecChecksum)
                                .putString("sp_key_special_config", "")
                        }
                    } else {
                        SpUtils.prefs.putLong("sp_key_dem_config_keep_time", spec.configKeepTime)
                        SpUtils.prefs.putLong("sp_key_dem_config_expiration", SystemClock.elapsedRealtime() + spec.configKeepTime * 1000)
                        if (configRes.sdkSpecChecksum != specialCheckSum) {
                            val specStr = GsonHolder.gson.toJson(spec, SpecConfig::class.java)
                            SpUtils.prefs.putString("sp_key_special_config_checksum", configRes.sdkSpecChecksum)
                                .putString("sp_key_special_config", specStr)
                        }
                    }
                }

                // Entries may be null, and only the first entry tagged with SDK_CONFIG_NAME
                // counts. If none matches, the VIP, sampled and user config values in prefs are
                // left as they were.
                val demConfig = configRes.configs.firstOrNull {
                    it?.tag == SDK_CONFIG_NAME
                }
                demConfig?.also {
                    SpUtils.prefs.putBoolean("sp_key_dem_config_is_vip", it.vipUser)
                        .putBoolean("sp_key_dem_config_is_sampled", it.switchConfigExtra.extraConfig.sampled)
                    // The user config is rewritten only when its checksum differs from the one
                    // sent and it is non-null and serialises to a non-empty string, so checksum
                    // and config are stored together or not at all.
                    if (it.switchConfigChecksum.checksum != configCheckSum) {
                        it.switchConfig.config.also { userConfig ->
                            if (userConfig != null) {
                                val json = GsonHolder.gson.toJson(userConfig, UserConfig::class.java)
                                if (json.isNullOrEmpty()) {
                                    if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                                        ApmLog.debug(TAG, "user config string is empty")
                                    }
                                } else {
                                    SpUtils.prefs.putString("sp_key_dem_config_checksum", it.switchConfigChecksum.checksum)
                                        .putString("sp_key_config", json)
                                    ApmLog.info(TAG, "[load config] succeed, user config is $json")
                                }
                            }
                        }
                    }
                }

                // Stored on every reply that parses, whatever the other sections contain.
                SpUtils.prefs.putString("sp_key_dem_config_public_key", configRes.publicKey)
                    .putString("sp_key_dem_config_public_key_version", configRes.keyVersion)

                // The offset follows the NTP form ((T2 - T1) + (T3 - T4)) / 2, with T2 and T3 from
                // the server. Example: startTime 1000, ntpT2 1600, ntpT3 1610 and t8 1200 give
                // (600 + 410) / 2 = 505. A zero in either server stamp skips the update and keeps
                // the previous offset.
                if (configRes.ntpT2 != 0L && configRes.ntpT3 != 0L) {
                    val offset = ((configRes.ntpT2 - startTime) + (configRes.ntpT3 - t8)) / 2
                    SpUtils.prefs.putLong("sp_key_dem_time_offset", offset)
                    ApmContext.config.sessionState.timeOffset = offset
                    TaskInfo.clockOffset = offset
                }

                // Log settings, when present, are persisted and also pushed live into
                // LogConfigStore with null logger entries dropped, and LogConfigRegistry is told
                // about the new logger list.
                configRes.logConfig?.also {
                    SpUtils.prefs.putString("sp_key_log_secret_key", it.secretKey)
                        .putBoolean("sp_key_log_can_upload", it.canUpload)
                        .putString("sp_key_log_key_version", record.appLogKeyVersion)
                    LogConfigStore.enabled = it.canUpload
                    LogConfigStore.loggers = it.loggerConfigs?.filterNotNull()?.toTypedArray()
                    LogConfigRegistry.notifyLoggersChanged(LogConfigStore.loggers)
                }

                // Runs after all the writes above and still inside the try, so the tips it stores
                // are committed by the same finally block.
                processConfigResponse(configRes, configCheckSum, specialCheckSum)
            } catch (e: Exception) {
                ApmLog.errorWithThrowable(TAG, e)
            } finally {
                // Committing in finally means writes queued before an exception are still
                // committed.
                SpUtils.prefs.commit()
            }
        }

        /**
         * Failures go to the shared default handler, and appName and authKey are not used.
         */
        override fun onFailure(connection: HttpURLConnection?, uploader: DemUploader?, appName: String?, authKey: String?) {
            DefaultCallback.onFailure(connection, uploader)
        }
    }

    /**
     * Decides whether the reply changed anything relevant. If so, it recomputes and stores the
     * tips and enable flag; otherwise it reuses the stored ones. Nothing happens while the app is
     * in the background.
     */
    private fun processConfigResponse(configRes: ConfigResponse, configCheckSum: String, specialCheckSum: String) {
        if (!ApmContext.isForeground) {
            // return if background
            return
        }
        var isVip = false
        var isSampled = false
        var changed = false
        var newConfig: UserConfig?
        configRes.configs.firstOrNull {
            it?.tag == SDK_CONFIG_NAME
        }.let {
            if (it != null) {
                isVip = it.vipUser
                isSampled = it.switchConfigExtra.extraConfig.sampled
                // A differing checksum marks the reply as changed even if its config is null, and
                // a null config then falls back to the cached one.
                if (it.switchConfigChecksum.checksum != configCheckSum) {
                    newConfig = it.switchConfig.config
                    changed = true
                } else {
                    newConfig = UserConfigCache.loadConfig()
                }
                if (newConfig == null) {
                    newConfig = UserConfigCache.loadConfig()
                }
            } else {
                newConfig = UserConfigCache.loadConfig()
            }
        }
        var newSpec: SpecConfig?
        configRes.sdkSpec.also {
            // The spec follows the same rule: a differing checksum sets changed, and a missing
            // spec falls back to SpecConfigCache.
            if (it != null) {
                if (configRes.sdkSpecChecksum != specialCheckSum) {
                    newSpec = it
                    changed = true
                } else {
                    newSpec = SpecConfigCache.loadSpecConfig()
                }
                if (newSpec == null) {
                    newSpec = SpecConfigCache.loadSpecConfig()
                }
            } else {
                newSpec = SpecConfigCache.loadSpecConfig()
            }
        }
        // changed is true when either checksum differed, and only then are the tips recalculated
        // from the resolved configs.
        if (!changed) {
            val condition = SpUtils.prefs.getBoolean("sp_key_config_enable", false)
            val tips = SpUtils.prefs.getString("sp_key_config_tips", "") ?: ""
            notifyMonitoringState(isVip, isSampled, condition, tips)
        } else {
            val tips = resolveConfigTips(newConfig, newSpec)
            // Only SUCCESS enables, and every other tip stores false.
            val condition = tips == ConfigTips.SUCCESS
            SpUtils.prefs.putString("sp_key_config_tips", tips.value)
            SpUtils.prefs.putBoolean("sp_key_config_enable", condition)
            notifyMonitoringState(isVip, isSampled, condition, tips.value)
        }
    }

    /**
     * Checks run in a fixed order: user config present, then the spec's SDK switch (or the user's
     * switch when there is no spec), then any enabled tasks, then tasks left after the spec's
     * exclusions.
     */
    private fun resolveConfigTips(userConfig: UserConfig?, specConfig: SpecConfig?): ConfigTips {
        return if (userConfig != null) {
            // user config exists
            if (specConfig != null) {
                // spec config exists
                if (!specConfig.sdkEnable) {
                    ConfigTips.DISABLE_SPEC_SDK
                } else {
                    if (userConfig.enableTasks <= 0) {
                        ConfigTips.DISABLE_TASKS
                    } else {
                        // enabled tasks left after removing those the spec disables
                        val changed = userConfig.enableTasks.xor(
                            specConfig.disableTasks.and(userConfig.enableTasks)
                        )
                        // The xor keeps the enabled bits that the spec does not disable. Example:
                        // enableTasks 6 (0110) with disableTasks 2 (0010) leaves 4, giving
                        // SUCCESS, while disableTasks 6 leaves 0, giving DISABLE_SPEC_TASKS.
                        if (changed <= 0) {
                            ConfigTips.DISABLE_SPEC_TASKS
                        } else {
                            ConfigTips.SUCCESS
                        }
                    }
                }
            } else {
                // spec config doesn't exist
                if (!userConfig.sdkEnable) {
                    ConfigTips.DISABLE_SDK
                } else {
                    if (userConfig.enableTasks <= 0) {
                        ConfigTips.DISABLE_TASKS
                    } else {
                        ConfigTips.SUCCESS
                    }
                }
            }
        } else {
            // user config doesn't exist
            ConfigTips.NULL_USER_CONFIG
        }
    }

    /**
     * Only logs the outlook for the next start, and returns at once if monitoring is already on
     * with tasks enabled. A VIP user always gets the "turned on" outcome; otherwise both the
     * sample hit and the config flag are needed.
     */
    private fun notifyMonitoringState(isVipUser: Boolean, isSampleHit: Boolean, configEnable: Boolean, configTips: String) {
        if (ApmContext.monitorEnabled && ApmContext.config.enableTasks > 0) {
            // monitoring is already running
            return
        }

        if (!isVipUser && !(isSampleHit && configEnable)) {
            // will not be turned on next time.
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                // When the sample was hit, the reason shown is the tips text.
                ApmLog.debug(TAG, "[dem_report] ${if (!isSampleHit) "sample not hit" else configTips}, monitoring will not be turned on next time.")
            }
        } else {
            // will be turned on next time
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "[dem_report] ${if (isVipUser) "it is vip, " else ""}monitoring will be turned on next time.")
            }
            // compareAndSet flips the flag even when the app is not in the foreground, so a
            // background call takes the single toast without showing it.
            if (toastShown.compareAndSet(false, true)) {
                if (ApmContext.isForeground) {
                    DebugView.api.toast("monitoring will be turned on next time.")
                }
            }
        }
    }

    /**
     * Builds a ConfigMonitorInfo from the given config, app parameters and current log settings
     * and hands it to runConfigReport. A null user id is recorded as Unknown.
     */
    fun reportConfigChange(currentConfig: UserConfig, isUserChange: Boolean, currentUserId: String?) {
        val configMonitorInfo = ConfigMonitorInfo().apply {
            osVersion = currentUserId ?: UNKNOWN
            appVersion = ApmContext.params.mdapAppVersion ?: ""
            buildId = ApmContext.params.apmUUID
            expireTime = ApmContext.startTime and currentConfig.enableTasks
            updateTime = currentConfig.enableTasks
            lastFetchTime = ApmContext.startTime
            // Boolean values are encoded as 1 or 0.
            endTime2 = if (currentConfig.isVip) 1L else 0L
            configStatus = if (isUserChange) 1 else 0
            deviceId = currentConfig.toJsonStringOrSelf()
            monitorEnabled = if (ApmContext.monitorEnabled) 1L else 0L
            channel = ConfigMonitorExtraInfo().apply {
                timeOffset = currentConfig.sessionState.timeOffset
                pushToken = ApmContext.params.pushToken ?: ""
                pushChannel = ApmContext.params.pushChannel.value
                // Adds one id per current logger, and none when no loggers are set.
                LogConfigStore.loggers?.forEach { loggerConfig ->
                    logIds.add(loggerConfig.logId)
                }
                apmCrashEnable = ApmContext.restricted
            }.toJsonStringOrSelf()
        }

        runConfigReport(configMonitorInfo)
    }

    /**
     * Suspends until DemConfig.threadHelper.await returns, then either stops early because the
     * stored config is still fresh or sends a new fetch request.
     */
    suspend fun loadConfig(userId: String?, isUserChange: Boolean) {
        DemConfig.threadHelper.await()

        val currentTime: Long = SystemClock.elapsedRealtime()
        // keepTime holds the stored expiration instant and expirationTime the last fetch instant,
        // both in elapsedRealtime milliseconds. Example: a last fetch at 5000, expiration at 65000
        // and now at 20000 skip the fetch. A user change always fetches.
        val keepTime: Long = SpUtils.prefs.getLong("sp_key_dem_config_expiration", 0L)
        // Defaulting to now makes the +1 check fail, so a device with no recorded fetch always
        // fetches.
        val expirationTime: Long = SpUtils.prefs.getLong("sp_key_dem_config_last_time", currentTime)
        // whether it exceeds the expiration time.
        if (!isUserChange && expirationTime + 1 <= currentTime && keepTime >= currentTime) {
            // unnecessary to load config
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "[loadConfig] cancel by expiration")
            }
            return
        }
        // The stored sampled flag and checksum go into the sample item, and the same checksum is
        // later compared with the reply's.
        val isSampled: Boolean = SpUtils.prefs.getBoolean("sp_key_dem_config_is_sampled", false)
        val checksum: String = SpUtils.prefs.getString("sp_key_dem_config_checksum", "") ?: ""
        // sampleRate is the default sample rate and must lie in (0, 1]. NaN, 0 or 2.75 fall
        // back to 0.01.
        var defaultSampleRate: Float = ApmContext.params.sampleRate
        if (!(defaultSampleRate > 0 && defaultSampleRate <= 1)) {
            // out of range, fall back to the default rate
            defaultSampleRate = DEFAULT_SAMPLE_RATE
        }

        // Apart from the user id, device id, versions and the two cached checksums, every request
        // field is a fixed value.
        val record = ConfigFetchRequest()

        val item = SampleConfig()
        val appVersionInfo = AppVersionInfo()
        val deviceInfo = ReportFactory.deviceInfo()
        val specChecksum = SpUtils.prefs.getString("sp_key_special_config_checksum", "") ?: ""

        appVersionInfo.appVersion = ApmContext.params.mdapAppVersion
        item.key = "switch_config"
        item.defaultSampleRate = defaultSampleRate
        item.sampleSubKey = "app_sample"
        item.sampled = isSampled
        item.checksum = checksum

        record.osName = "Android"
        record.osVersion = deviceInfo.osVersion
        record.sdkName = "apm_android_sdk"
        record.sdkVersion = ApmContext.version
        record.userId = userId ?: UNKNOWN
        record.deviceId = ApmContext.params.deviceId
        record.sdkSpecChecksum = specChecksum
        record.view = "ALL"
        record.switchConfigKeys = arrayOf(item)
        record.switchConfigLabels = appVersionInfo
        record.tags = arrayOf(SDK_CONFIG_NAME)
        record.algorithmVersion = "v1"
        record.appLogKeyVersion = "k1"

        // checksum and specChecksum are passed on unchanged, so the callback compares the reply
        // with exactly what was sent.
        uploadConfig(record, checksum, specChecksum)
    }

}
