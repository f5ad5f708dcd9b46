/*
 * Gson record of one thread's name, state, deadlock text and stack; fields default to empty
 * strings.
 */
package com.dalveren.apm.base.api.crash

import com.google.gson.annotations.SerializedName

class ThreadDumpInfo {
    @SerializedName("thread_name")
    var threadName: String = ""

    @SerializedName("thread_state")
    var threadState: String = ""

    @SerializedName("dead_lock_info")
    var deadLockInfo: String = ""

    @SerializedName("thread_stack")
    var threadStack: String = ""
}
