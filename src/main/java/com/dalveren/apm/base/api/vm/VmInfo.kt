/*
 * VM memory task record tagged "vm". usedMemory and usageRate serialize as vmUsed and vmRate and
 * stay null until set.
 */
package com.dalveren.apm.base.api.vm

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class VmInfo : TaskInfo("vm") {
    @SerializedName("vmUsed")
    var usedMemory: Long? = null

    @SerializedName("vmRate")
    var usageRate: Double? = null

    /**
     * These constants match the SerializedName values, so a rename on one side must be made on the
     * other.
     */
    object Keys {
        const val KEY_VM_USED = "vmUsed"
        const val KEY_VM_RATE = "vmRate"
    }
}
