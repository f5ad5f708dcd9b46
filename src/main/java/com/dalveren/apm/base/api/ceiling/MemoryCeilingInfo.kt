/*
 * Memory ceiling report tagged "memory_ceiling"; unlike BlockInfo, its fields carry no
 * SerializedName annotations.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.apm.base.api.info.TaskInfo

class MemoryCeilingInfo : TaskInfo("memory_ceiling") {
    var level = 0
    var time: Long = 0
    var usedMemory: Long = 0
    var heapSize: Long = 0
    var heapRate = 0.0
    var stackTrace = ""
    var dumpFilePath: String = ""
}
