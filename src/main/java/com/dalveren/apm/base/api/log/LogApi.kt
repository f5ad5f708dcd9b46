/*
 * Contract for a log service: supplies a Logger, flushes or closes the appender, and uploads logs
 * on push or user request.
 */
package com.dalveren.apm.base.api.log

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.logger.LogConfigItem

@SpearService
interface LogApi {
    fun logger(): Logger
    fun appenderFlush()
    fun appenderClose()
    fun uploadLogByPush(pushData: LogConfigItem)
    fun uploadLogByUser(level: LogLevel, startTimeInMills: Long, endTimeInMills: Long)
    /**
     * Empty default body, so implementers may skip it, as LogNoop does.
     */
    fun setParams(params: LogParams) {}
    fun params(): LogParams?
    fun doInit()
}
