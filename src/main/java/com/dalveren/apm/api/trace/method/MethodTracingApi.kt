/*
 * Contract to toggle method tracing, set domain ids, store current records and read trace file
 * path and start time.
 */
package com.dalveren.apm.api.trace.method

import com.dalveren.android.spear.SpearService

@SpearService
interface MethodTracingApi {
    fun enabled(): Boolean
    fun setEnabled(enabled: Boolean)
    fun setDomainId(domainIds: Array<Int?>?)

    fun storeCurrentRecords()
    fun getTraceFilePath(): String
    fun getTraceStartTime(): Long
}
