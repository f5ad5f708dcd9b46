/*
 * Module task whose readiness step runs the activity check task through runOrRepeat.
 */
package com.dalveren.apm.activity

import com.dalveren.apm.activity.reporter.ActivityCheckTask
import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.task.ModuleTask
import com.dalveren.apm.base.thread.runOrRepeat

class ActivityReportTask(property: ModuleProperty) : ModuleTask(property) {
    override suspend fun awaitReady() {
        ActivityCheckTask.runOrRepeat()
    }
}
