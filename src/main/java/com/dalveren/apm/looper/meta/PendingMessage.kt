/*
 * One queued Looper message for Gson: its waiting time plus optional what code, handler and
 * callback strings.
 */
package com.dalveren.apm.looper.meta

import com.google.gson.annotations.SerializedName

data class PendingMessage(
    /**
     * 消息的等待耗时
     */
    @SerializedName("waiting_time") var waitingTime: Long = 0,
    @SerializedName("what")
    var what: Int? = null,
    @SerializedName("handler")
    val handler: String? = null,
    @SerializedName("callback")
    val callback: String? = null
)
