/*
 * Log config callbacks with empty defaults; implementers override only the ones they need.
 */
package com.dalveren.apm.base.config.log

import com.dalveren.apm.base.api.logger.LogConfigItem

interface LogConfigListener {

  fun onSuccess() {}

  fun onReset() {}

  fun onLoggersChanged(loggers: Array<LogConfigItem>?) {}
}
