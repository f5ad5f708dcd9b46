/*
 * Do-nothing MethodTracingApi: it reports tracing as disabled, ignores every setter and store
 * call, and returns an empty path and a zero start time.
 */
package com.dalveren.apm.api.trace.method

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class MethodTracingNoop: MethodTracingApi {
    override fun enabled(): Boolean = false

    override fun setEnabled(enabled: Boolean) {
    }

    override fun setDomainId(domainIds: Array<Int?>?) {
    }

    override fun storeCurrentRecords() {
    }

    override fun getTraceFilePath(): String = ""

    override fun getTraceStartTime(): Long = 0

}
