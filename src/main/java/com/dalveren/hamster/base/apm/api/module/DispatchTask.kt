package com.dalveren.hamster.base.apm.api.module

/**
 * A property of where to task could be running
 */
class DispatchTask(
    /**
     * Name of where a task running on
     */
    val name: String,
    /**
     * Type of where a task running on
     */
    val dispatchType: DispatchType
)
