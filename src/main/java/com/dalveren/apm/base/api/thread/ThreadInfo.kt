/*
 * Thread task record tagged "thread"; cnt and startDuration stay zero until set.
 */
package com.dalveren.apm.base.api.thread

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ThreadInfo : TaskInfo("thread") {

    @SerializedName("cnt")
    var cnt: Int = 0

    @SerializedName("startDuration")
    var startDuration: Long = 0
}
