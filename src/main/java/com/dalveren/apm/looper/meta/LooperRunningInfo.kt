/*
 * Groups one Looper snapshot for Gson: deques of recently executed messages, messages still
 * waiting, and a separate deque of fat messages, each possibly null.
 */
package com.dalveren.apm.looper.meta

import com.google.gson.annotations.SerializedName
import java.util.Deque

data class LooperRunningInfo(
    /**
     * 最近执行的消息记录
     */
    @SerializedName("rolling_messages")
    var rollingMessages: Deque<MessageExecutionInfo>? = null,
    /**
     * 正在等待执行的消息记录
     */
    @SerializedName("pending_messages")
    var pendingMessages: Deque<PendingMessage>? = null,
    @SerializedName("fat_messages")
    var fatMessages: Deque<MessageExecutionInfo>? = null
)
