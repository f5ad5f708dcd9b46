/*
 * Reports info records on a background coroutine once the thread holder's secondary gate opens and
 * the task switch allows the task's name. A report first applies the task's sample rate. It then
 * sends a protobuf metric when the config is enabled and one exists, and otherwise sends a JSON
 * object. Cache and module issues skip sampling and go straight to the cache.
 */
package com.dalveren.hamster.base.apm.task

import android.os.SystemClock
import beeshop.apm.protocol.DataOuterClass
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig
import com.dalveren.hamster.base.apm.info.IInfo
import com.dalveren.hamster.base.gson.toJsonObject
import com.dalveren.hamster.base.gson.toJsonString
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.thread.ThreadDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "TaskApi"

private fun getTaskConfig(taskName: String): ModuleConfig? = HamsterBase.instance.apmConfig.taskConfigs[taskName]

/**
 * Non-positive types give an empty suffix; type 3 gives "(3)".
 */
private fun IInfo.eventTypeSuffix(): String {
    if (getEventType() <= 0) {
        return ""
    }
    return "(${getEventType()})"
}

fun IInfo.report() = runIfTaskEnabled(getTaskName()) {
    val moduleConfig: ModuleConfig? = getTaskConfig(getTaskName())
    // Sampled-out records are dropped before either report path.
    if (!moduleConfig.shouldSample()) {
        return@runIfTaskEnabled
    }

    // A null or disabled config skips the protobuf path and reports JSON.
    if (moduleConfig.isEnabled()) {
        val metric = toPBMetric()
        if (metric != null) {
            val data = DataOuterClass.Data.newBuilder()
                .setCommon(com.dalveren.hamster.base.HamsterBase.instance.common.commonInfo.toProto())
                .setMetric(metric)
                .build()

            HamsterBase.instance.reporter.reportMetric(getTaskName(), data)

            if (HamsterBase.instance.isEnabled) {
                HamsterLog.debug(
                    TAG,
                    "[report] name:${getTaskName()}${eventTypeSuffix()}\n$data"
                )
            }

            return@runIfTaskEnabled
        }

        // An enabled config without a protobuf metric falls through to the JSON report below.
        if (HamsterBase.instance.isEnabled) {
            HamsterLog.debug(TAG, "[report] name:${getTaskName()} PBMetric not define")
        }
    }

    if (HamsterBase.instance.isEnabled) {
        HamsterLog.debug(
            TAG,
            "[report] name:${getTaskName()}${eventTypeSuffix()}\n${toJsonString()}"
        )
    }
    // A null JSON object ends the task without reporting.
    HamsterBase.instance.reporter.reportJson(getTaskName(), toJsonObject() ?: return@runIfTaskEnabled)
}

fun IInfo.reportCacheIssue() = runIfTaskEnabled(getTaskName()) {
    HamsterBase.instance.cache.addCacheIssue(this)
}

fun String.reportModuleIssue(moduleName: String) = runIfTaskEnabled(moduleName) {
    HamsterBase.instance.cache.addModuleIssue(moduleName, this)
}

private inline fun ModuleConfig?.isEnabled() = this?.isEnabled ?: false

fun ModuleConfig?.shouldSample(): Boolean {
    // Without a config, every record is sampled.
    if (this == null) {
        return true
    }

    if (sampleRate == 0) {
        return false
    }

    // Rates above 1 are decided once per rate from the device's uptime seed
    if (sampleRate > 1) {
        // Each rate is decided once per process: with rate 10 and seed 12340 the remainder is 0,
        // so every later call for rate 10 returns true.
        return sampleDecisionCache.getOrPut(sampleRate) {
            val remainder: Long = randomSeed.rem(sampleRate.toLong())
            val result = remainder == 0L
            HamsterLog.debug(TAG, "[DeviceRandom] map $sampleRate to $result")
            result
        }
    }

    // After the checks above, a positive rate here can only be 1, which always samples.
    return sampleRate != 0 && (sampleRate == 1 || Math.random() * sampleRate <= 1)
}

// Waits for the base to be ready, then runs the block only if the task is switched on
private inline fun runIfTaskEnabled(taskName: String, crossinline block: () -> Unit) {
    // Launched on the global scope, so callers return at once and the block runs later.
    GlobalScope.launch(ThreadDispatchers.background) {
        HamsterBase.instance.threadHolder.secondaryThread.await()
        if (TaskSwitch.isTaskEnabled(taskName)) {
            block()
        } else {
            HamsterLog.warn(TAG, "[ensureTask] name:$taskName false")
        }
    }
}

/**
 * Fixed at first use, so sampling decisions stay the same for the process.
 */
private val randomSeed by lazy { SystemClock.uptimeMillis() }

/**
 * Maps a sample rate to its device-wide decision.
 */
private val sampleDecisionCache = HashMap<Int, Boolean>()
