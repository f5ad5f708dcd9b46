/*
 * Extends RandomReporterProxy with debug logging through AdapterCore's log handler. Count updates
 * and finished reports are logged under one tag, after the base class has handled them. Each block
 * report is wrapped in start and end messages under a second tag.
 */
package com.dalveren.bke.digitalbank.tracker

import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.apm.reporter.RandomReporterProxy

class RnMonitorReporter(reporterCount: Int) : RandomReporterProxy(reporterCount) {
    companion object {
        private const val reporterTag = "ApmRandomReporterProxy"
        private const val monitorTag = "RNMonitor"
    }

    /**
     * super runs first, so the logged count is the one the base class has already processed.
     */
    override fun onCountUpdated(count: Int) {
        super.onCountUpdated(count)
        AdapterCore.getLogHandler().debug(reporterTag, "beforeReport: $count")
    }

    override fun onReported(reportCount: Int) {
        super.onReported(reportCount)
        AdapterCore.getLogHandler().debug(reporterTag, "afterReport: $reportCount")
    }

    /**
     * The start and end lines bracket the base report. If super.reportBlockInfo throws, the end
     * line is never logged.
     */
    override fun reportBlockInfo(blockInfo: String) {
        AdapterCore.getLogHandler().debug(monitorTag, "JS Monitor message start")
        super.reportBlockInfo(blockInfo)
        AdapterCore.getLogHandler().debug(monitorTag, "JS Monitor message end")
    }
}
