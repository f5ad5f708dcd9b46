/*
 * Module task that starts RepeatReporter when the task framework awaits readiness; it returns as
 * soon as start() returns.
 */
package com.dalveren.apm.okhttp3

import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.task.ModuleTask
import com.dalveren.apm.net.repeat.RepeatReporter

/**
 * 启动 RepeatReporter 的模块任务
 */
class RepeatReportTask(property: ModuleProperty) : ModuleTask(property) {
    override suspend fun awaitReady() {
        RepeatReporter.start()
    }
}
