/*
 * Global mutable log settings; applyLogConfig in UserConfigCache fills keyVersion and secretKey.
 */
package com.dalveren.apm.base.config.log

import com.dalveren.apm.base.api.logger.LogConfigItem

object LogConfigStore {
  var loggers: Array<LogConfigItem>? = emptyArray()
  var keyVersion: String = ""
  var secretKey: String = ""
  var enabled: Boolean = false
}
