/*
 * Decides whether a task may run: false when the global switch is off, otherwise true unless
 * listed as disabled.
 */
package com.dalveren.hamster.base.apm.task

import com.dalveren.hamster.base.HamsterBase

object TaskSwitch {

    fun isTaskEnabled(name: String) = HamsterBase.instance.run {
        if (!isTotalEnable) {
            return@run false
        }

        val disabledTasks = apmConfig.disabledTasks ?: return@run true
        !disabledTasks.contains(name)
    }
}
