package com.dalveren.apm.base.task

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorInfo
import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.report.ReportFactory
import com.dalveren.apm.base.report.ReportManager

/**
 * Wraps this record with the device facts and its module's config.
 */
fun TaskInfo.createReporter(): ReportPacket =
    ReportPacket(this, ReportFactory.deviceInfo(), ApmContext.config.taskConfig[taskName])

/**
 * Sends this record to every reporter.
 */
fun TaskInfo.runReportTask() {
    ReportManager.send(createReporter())
}

/**
 * Sends the config monitor's record once the config is known.
 */
fun runConfigReport(info: ConfigMonitorInfo) {
    ApmContext.ensureConfigReport { info.runReportTask() }
}
