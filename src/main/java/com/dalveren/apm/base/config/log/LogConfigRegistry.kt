/*
 * Keeps registered LogConfigListener instances and passes each notification to all of them in the
 * order they registered. The copy-on-write list lets listeners register during a notify loop; that
 * loop works on a snapshot and skips the new listener.
 */
package com.dalveren.apm.base.config.log

import com.dalveren.apm.base.api.logger.LogConfigItem
import java.util.concurrent.CopyOnWriteArrayList

object LogConfigRegistry {

  private val listeners: CopyOnWriteArrayList<LogConfigListener> = CopyOnWriteArrayList()

  fun notifyLoggersChanged(loggers: Array<LogConfigItem>?) {
    for (listener in listeners) {
      listener.onLoggersChanged(loggers)
    }
  }

  fun register(listener: LogConfigListener) {
    listeners.add(listener)
  }

  fun notifyReset() {
    for (listener in listeners) {
      listener.onReset()
    }
  }

  fun notifySuccess() {
    for (listener in listeners) {
      listener.onSuccess()
    }
  }
}
