/*
 * Holds one executed Looper message record for Gson, with timings, origin fields and stack
 * samples. Callers attach StackSampler objects; captureStackTrace turns them into the strings that
 * Gson writes, since the sampler fields are transient and never reach the JSON. reset clears the
 * stack data afterwards.
 */
package com.dalveren.apm.looper.meta

import com.google.gson.annotations.SerializedName

/**
 * Looper消息日志
 */
data class MessageExecutionInfo(
    @SerializedName("type")
    var messageType: MessageType = MessageTypes.typeThree,
    /**
     * 消息的执行时长
     */
    @SerializedName("wall_time")
    var wallDuration: Long = 0,
    /**
     * 消息的CPU时长
     */
    @SerializedName("cpu_time")
    var cpuDuration: Long = 0,

    /**
     * 是否为doFrame消息
     */
    @SerializedName("do_frame")
    var isDoFrame: Boolean? = null,

    /**
     * 消息的输入事件执行时长
     */
    @SerializedName("input_time")
    var inputDuration: Long? = null,
    /**
     * 消息的动画执行时长
     */
    @SerializedName("anim_time")
    var animDuration: Long? = null,
    /**
     * 消息的测量、摆放、绘制执行时长
     */
    @SerializedName("traversal_time")
    var traversalDuration: Long? = null,

    /**
     * 收到相同类型消息的次数
     */
    @SerializedName("counts")
    var messageCounts: Int = 1,


    /**
     * 消息的类型what
     */
    @SerializedName("what")
    var what: Int? = null,
    /**
     * 消息的处理Handler
     */
    @SerializedName("handler")
    var handler: String? = null,
    /**
     * 消息的回调Runnable
     */
    @SerializedName("callback")
    var callback: String? = null,
    /**
     * 消息执行时的堆栈
     */
    @Transient
    var stackTrace: StackSampler? = null,
    @Transient var stackTraces: MutableMap<Int, StackSampler>? = null,

    /**
     * 消息执行时的堆栈堆栈字符串
     */
    @SerializedName("stack")
    var stackTraceString: String? = null,
    @SerializedName("stacks")
    var stackTraceStrings: HashMap<Int, String>? = null,
    /**
     * 消息执行的开始时间
     */
    @SerializedName("occur_time")
    var occurTime: Long = 0,
    /**
     * 消息执行的结束时间
     */
    @SerializedName("end_time")
    var endTime: Long = 0
) {
    /**
     * Replaces stackTraceString with the single sampler's dump, or null when no sampler is set.
     * Per-key strings are rebuilt only when multiStackTracer is true and stackTraces exists. The
     * new LinkedHashMap keeps the samplers' iteration order. Otherwise the previous
     * stackTraceStrings stay untouched.
     */
    fun captureStackTrace(multiStackTracer: Boolean = false) {
        stackTraceString = stackTrace?.dumpStack()
        if (multiStackTracer && stackTraces != null) {
            stackTraceStrings = LinkedHashMap<Int, String>().apply {
                stackTraces?.forEach {
                    put(it.key, it.value.dumpStack())
                }
            }
        }
    }

    /**
     * Clears only stack data: each sampler is reset, then the sampler map and the string map are
     * emptied. Durations, counts, times and stackTraceString keep their values.
     */
    fun reset() {

        stackTrace?.reset()
        stackTraces?.forEach {
            it.value.reset()
        }
        // Samplers are reset inside the loop first; clearing only afterwards avoids changing the
        // map while forEach is iterating it.
        stackTraces?.clear()
        stackTraceStrings?.clear()

    }

    // Stack samplers, collected stack strings and the end time are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageExecutionInfo

        if (messageType != other.messageType) return false
        if (wallDuration != other.wallDuration) return false
        if (cpuDuration != other.cpuDuration) return false
        if (isDoFrame != other.isDoFrame) return false
        if (inputDuration != other.inputDuration) return false
        if (animDuration != other.animDuration) return false
        if (traversalDuration != other.traversalDuration) return false
        if (messageCounts != other.messageCounts) return false
        if (what != other.what) return false
        if (handler != other.handler) return false
        if (callback != other.callback) return false
        if (stackTrace != other.stackTrace) return false
        if (stackTraceString != other.stackTraceString) return false
        return occurTime == other.occurTime
    }

    /**
     * Mixes a subset of the fields that equals compares, leaving out isDoFrame and the three phase
     * durations, so records equal under equals still get equal hashes. Example: what == null adds
     * 0, the same as what == 0.
     */
    override fun hashCode(): Int {
        var result = messageType.hashCode()
        result = 31 * result + wallDuration.hashCode()
        result = 31 * result + cpuDuration.hashCode()
        result = 31 * result + messageCounts
        result = 31 * result + (what ?: 0)
        result = 31 * result + (handler?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.hashCode() ?: 0)
        result = 31 * result + (stackTraceString?.hashCode() ?: 0)
        result = 31 * result + occurTime.hashCode()
        return result
    }
}
