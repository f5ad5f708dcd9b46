/*
 * Runs the block only if NetQualityManager is initialized; otherwise it only logs a warning.
 */
package com.dalveren.apm.base.extension

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.netquality.NetQualityManager

inline fun NetQualityManager.runIfInitialized(block: NetQualityManager.() -> Unit) {
  if (isInitialized) {
    block()
  } else {
    ApmLog.warn("NetQualityManager", "call before init")
  }
}
