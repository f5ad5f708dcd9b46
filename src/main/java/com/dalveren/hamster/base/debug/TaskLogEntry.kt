/*
 * Pairs a task's log text with the name of the process that created the entry.
 */
package com.dalveren.hamster.base.debug

import com.dalveren.hamster.base.utils.ProcessUtils

class TaskLogEntry(val taskName: String, val content: String) {
    /**
     * Read once when the entry is constructed.
     */
    var processName: String = ProcessUtils.getCurrentProcessName()
}
