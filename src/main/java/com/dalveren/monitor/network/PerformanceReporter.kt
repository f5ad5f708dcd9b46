/*
 * Contract for reporting one performance record or a list of them.
 */
package com.dalveren.monitor.network

import com.dalveren.monitor.network.model.PerformanceData

interface PerformanceReporter {
    fun reportBatch(datas: List<PerformanceData>)
    fun report(data: PerformanceData?)
}
