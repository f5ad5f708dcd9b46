/*
 * Holds process-wide monitoring switches and the user config, and decides whether a named task may
 * run. isNameAllowed checks config.enableTasks against per-name flags. ensureTask and
 * ensureConfigReport start work on the IO dispatcher only after the matching ThreadHolder thread
 * has been awaited.
 */
package com.dalveren.apm.base

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.api.config.TaskFlags
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.api.params.AppSessionParams
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.support.ThreadHolder
import com.dalveren.apm.base.thread.ApmDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ApmContext {
  private const val TAG = "ApmContext"

  var startTime: Long = 0
  lateinit var params: AppSessionParams
  var monitorEnabled = false
  var restricted = false
  var config = UserConfig()
  var version = "2.1.0.7"
  var versionCode = 2004008
  val enabledNames = HashSet<String>()

  /**
   * Backed by ApmGlobal, so both objects share the same Application.
   */
  var application: Application
    get() = ApmGlobal.application
    set(value) {
      ApmGlobal.application = value
    }

  val isForeground: Boolean
    get() {
      return ApmGlobal.foreground
    }

  val appContext: Context
    get() {
      return ApmGlobal.appContext
    }

  fun setVerbose(value: Boolean) {
    ApmGlobal.foreground = value
    // Verbose turns on VERBOSE logging; otherwise the level drops to WARN.
    ApmLog.setLevel(if (value) ApmLogState.VERBOSE else ApmLogState.WARN)
  }

  fun isEnabledOnLooper(name: String): Boolean {
    // A VIP config enables every name; otherwise the name must be allowed and its task config must
    // carry looper set to "1", and any exception while reading the config yields false.
    return try {
      config.isVip ||
          isNameAllowed(name) &&
              (config.taskConfig[name]?.other?.get("looper") == "1")
    } catch (e: Exception) {
      false
    }
  }

  fun ensureConfigReport(block: () -> Unit) {
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
      ThreadHolder.secondaryThread.await()
      block()
    }
  }

  fun ensureTask(taskName: String, block: () -> Unit) {
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
      ThreadHolder.primaryThread.await()
      // Checked after the await, so the config in effect when the thread is ready decides.
      if (isNameAllowed(taskName)) {
        block()
      } else if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(TAG, "[ensureTask] name:$taskName disable")
      }
    }
  }

  fun isNameAllowed(name: String): Boolean {
    // Parsed as (restricted && crash) || log, so "log" passes even with monitoring off, and
    // "crash" passes only when restricted.
    if (restricted && name == "crash" || name == "log") {
      return true
    }
    if (!monitorEnabled) {
      return false
    }
    if ("config_monitor" == name) {
      return true
    }
    val flag = TaskFlags.flagsByName[name] ?: 0L
    // Unknown names map to flag 0 and fail; e.g. enableTasks 0b101 with flag 0b100 gives 4, so the
    // task is allowed.
    return (config.enableTasks and flag) > 0
  }
}
