package com.dalveren.apm.base.api.module

interface ApmModule {
    /**
     * install has an empty default, so override it only when setup is needed.
     */
    fun install() {}
    fun taskFactory(): TaskFactory
}
