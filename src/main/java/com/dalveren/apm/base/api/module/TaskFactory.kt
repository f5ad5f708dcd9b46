/*
 * Supplies a SuspendableModule along with its property; ApmModule.taskFactory returns one of
 * these.
 */
package com.dalveren.apm.base.api.module

interface TaskFactory: PropertyHolder {
    fun getModule(): SuspendableModule
}
