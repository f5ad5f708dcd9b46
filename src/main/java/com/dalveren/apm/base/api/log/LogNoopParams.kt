/*
 * LogParams that sets only a logger name; everything else keeps the interface defaults.
 */
package com.dalveren.apm.base.api.log

class LogNoopParams : LogParams {
    override val loggerName: String
        get() = LOGGER_NAME

    private companion object {
        private const val LOGGER_NAME = "LogNoop"
    }
}
