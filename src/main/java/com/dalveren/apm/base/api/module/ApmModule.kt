package com.dalveren.apm.base.api.module

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.reporter.ReportSettings

interface ApmModule {
    /**
     * install has an empty default, so override it only when setup is needed.
     */
    fun install() {}
    fun taskFactory(): TaskFactory

    /**
     * Install steps shared by the modules.
     */
    object ApmModuleUtils {
        /**
         * Gives a reporting module the report interval of its remote task config, when one is set.
         */
        fun configure(module: ApmModule) {
            val settings = module as? ReportSettings ?: return
            val config = ApmContext.config.taskConfig[module.taskFactory().property.name] ?: return
            if (config.repeatIntervalMillis > 0) {
                settings.setReportInterval(config.repeatIntervalMillis)
            }
        }
    }
}
