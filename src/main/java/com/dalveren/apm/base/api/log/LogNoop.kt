/*
 * LogApi implementation that does nothing: flush, close, init and upload return at once, and
 * logger() and params() build new no-op objects on each call.
 */
package com.dalveren.apm.base.api.log

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.logger.LogConfigItem

@SpearNoop
class LogNoop : LogApi {
    override fun logger(): Logger = LogNoopLogger()

    override fun params(): LogParams = LogNoopParams()

    override fun appenderClose() {
    }

    override fun appenderFlush() {
    }

    override fun doInit() {
    }

    override fun uploadLogByPush(pushData: LogConfigItem) {
    }

    override fun uploadLogByUser(level: LogLevel, startTimeInMills: Long, endTimeInMills: Long) {
    }
}
