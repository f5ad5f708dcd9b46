/*
 * Exposes setters for the report interval and cache size, which ReactPageApi inherits.
 */
package com.dalveren.apm.base.api.reporter

interface ReportSettings {
    fun setReportInterval(interval: Long)

    fun setReportCacheSize(size: Int)
}
