/*
 * Defines a cleaning policy: the trigger it runs on plus suspend cleanNow and compact operations
 * on a path.
 */
package com.dalveren.apm.filecache.service.clean

abstract class CleanStrategy constructor(
    val triggerType: TriggerType
) {

    abstract suspend fun cleanNow(path: String, persist: Boolean)

    abstract suspend fun compact(path: String, persist: Boolean)
}
