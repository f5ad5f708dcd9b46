/*
 * Logging settings with built-in defaults, so implementers override only the values that differ.
 */
package com.dalveren.apm.base.api.log

interface LogParams {
    /**
     * Default is 900,000 ms, which is 15 minutes.
     */
    val flushIntervalMs: Int
        get() = 15 * 60 * 1000
    /**
     * Default is 153,600 bytes, which is 150 KiB.
     */
    val maxFileSize: Int
        get() = 150 * 1024
    val maxCacheBytes: Long
        get() = 0
    val loggerName: String?
        get() = null
    val minLevel: LogLevel?
        get() = null
    val uploadUrl: String?
        get() = null
    val autoUpload: Boolean?
        get() = null
    val isPushEnabled: Boolean
        get() = false
    val isFileEnabled: Boolean
        get() = false
    val retentionDays: Long
        get() = 10
    val userId: String?
        get() = null
    val retryCount: Int
        get() = 0
}
