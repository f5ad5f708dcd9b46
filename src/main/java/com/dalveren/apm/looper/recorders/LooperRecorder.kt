/*
 * Records a rolling history of message executions on one looper thread and serves snapshots of it
 * to other threads. onIdle marks the start of a dispatch and starts the tracer, and
 * dispatchMessage or logEvent closes it. Each finished message is classified by wall time into a
 * merged light record, an ordinary record, a typeTwo record or a high-cost typeOne record, and
 * typeOne records also go into a second deque. Between those calls, setStackTrace and
 * markPendingWhat attach data to the running message. A snapshot taken mid-message inserts a
 * provisional record, which the next dispatch end or snapshot removes.
 */
package com.dalveren.apm.looper.recorders

import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.LruCache
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.looper.meta.LooperRunningInfo
import com.dalveren.apm.looper.meta.MessageExecutionInfo
import com.dalveren.apm.looper.meta.MessageTypes
import com.dalveren.apm.looper.meta.StackSampler
import com.dalveren.apm.looper.observer.api.LooperMessageCallback
import com.dalveren.apm.looper.utils.StackTracer
import com.dalveren.apm.looper.utils.splitHandlerFrame
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.withContext

open class LooperRecorder(
    private val mTracer: StackTracer,
    private val multiStackTracer: Boolean = false
) : LooperMessageCallback {
    /**
     * Chronological history with the oldest at the head, bounded by isOverflowing to
     * MAX_MESSAGE_RECORDS entries and a 10 s span. Concurrent deques are used because snapshots
     * may read it from another thread.
     */
    val messageRecords: Deque<MessageExecutionInfo> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ConcurrentLinkedDeque() else LinkedBlockingDeque()

    /**
     * Holds typeOne records, each also appended to messageRecords, capped at MAX_HIGH_COST_MSG.
     */
    private val highCostRecords: Deque<MessageExecutionInfo> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ConcurrentLinkedDeque() else LinkedBlockingDeque()

    /**
     * Uptime in ms at which the current dispatch began, set by onIdle; it stays zero until the
     * first onIdle.
     */
    var dispatchStartTime: Long = 0
    /**
     * Latest sample handed in by setStackTrace for the running message; it is cleared at each
     * dispatch end.
     */
    private var stackTrace: StackSampler? = null
    /**
     * With multiStackTracer, holds the ten most recent samples of the running message keyed by
     * stackTraceIndex; older ones are evicted.
     */
    private val mStackTraces by fastLazy {
        LruCache<Int, StackSampler>(10)
    }
    /**
     * Reset to 0 at each dispatch end, so the first sample of a message gets key 1.
     */
    private var stackTraceIndex = 0
    /**
     * Thread CPU time in ms at dispatch start, taken on the looper thread.
     */
    private var cpuStartTime: Long = 0

    /**
     * Set by markPendingWhat; it makes logEvent record the message as typeTwo with this what,
     * whatever its duration.
     */
    private var pendingWhat: Int? = null
    private var hasPendingWhat = false
    /**
     * True from the end of one dispatch until the start of the next. It is volatile because
     * buildSnapshot may read it off the looper thread.
     */
    @Volatile
    private var idle: Boolean = false
    /**
     * First handler seen whose class is ActivityThread's inner H class; messages it targets are
     * recorded as typeTwo.
     */
    private var activityHandler: Handler? = null

    private var lastRecord: MessageExecutionInfo? = null //结算时为未结束的消息插入的临时记录
    private var pendingExecution: MessageExecutionInfo? = null //上一个空的执行记录

    companion object {
        /**
         * Wall-time thresholds in ms: a message above DURATION_HIGH_COST becomes typeOne, and one
         * below DURATION_LIGHT is merged into a typeZero aggregate.
         */
        private const val DURATION_HIGH_COST = 200
        private const val DURATION_LIGHT = 20
        /**
         * Size caps for highCostRecords and messageRecords, checked by isOverflowing.
         */
        private const val MAX_HIGH_COST_MSG = 200
        private const val MAX_MESSAGE_RECORDS = 500
    }

    /**
     * When called on the looper thread itself, the snapshot is built on the IO dispatcher; from
     * any other thread it is built inline on the caller.
     */
    suspend fun fetchSnapshot(
        deadline: Long,
        rangeMs: Long?,
        fetchFat: Boolean,
        skipLatestMsg: Boolean
    ): LooperRunningInfo = if (Thread.currentThread() != mTracer.targetThread) {
        buildSnapshot(deadline, rangeMs, fetchFat, skipLatestMsg)
    } else withContext(ApmDispatchers.ioDispatcher) {
            buildSnapshot(deadline, rangeMs, fetchFat, skipLatestMsg)
        }

    private fun selectRecords(
        records: Deque<MessageExecutionInfo>,
        deadline: Long,
        blockDuration: Long?,
        skipLatestMsg: Boolean
    ): Deque<MessageExecutionInfo> {
        // A missing range, or one over 10 s, returns the whole history with a stack trace captured
        // on every record.
        if (blockDuration == null || blockDuration > 10000) {
            records.forEach {
                it.captureStackTrace()
            }
            return records
        }
        var dur = 0L
        val result = LinkedList<MessageExecutionInfo>()
        //skip the latest message unless it is an aggregated light-message record
        var pollTail = skipLatestMsg

        //iterate from the newest record to the oldest
        val i = records.descendingIterator()
        while (i.hasNext()) {
            val msgExecution = i.next()
            // Records that started after the deadline are passed over without ending the walk.
            if (msgExecution.occurTime > deadline) {
                continue
            }
            // Only the first record at or before the deadline is tested here. If it is not an
            // aggregated light record, it is dropped without adding to dur.
            if (pollTail) {
                pollTail = false
                if (msgExecution.messageType != MessageTypes.typeZero) {
                    continue
                }
            }
            msgExecution.captureStackTrace()
            // An aggregate counts its whole span from its first start to its last end, gaps
            // between its messages included; any other record counts only its wall time.
            dur += if (msgExecution.messageType == MessageTypes.typeZero) (msgExecution.endTime - msgExecution.occurTime) else msgExecution.wallDuration
            // Prepending keeps the result oldest first while the walk goes newest first.
            result.offerFirst(msgExecution)
            // Example: blockDuration 300 and newest records with wall times 100 then 250. dur
            // becomes 100, then 350, which stops the walk with both records kept.
            if (dur >= blockDuration) {
                break
            }
        }
        return result
    }

    private fun buildSnapshot(
        deadline: Long,
        duration: Long?,
        fetchFat: Boolean,
        skipLatestMsg: Boolean
    ): LooperRunningInfo {
        // Uses the same lock as finishPendingRecord, so the old provisional record is removed and
        // the new one appended in one step.
        synchronized(this) {
            if (!idle) {
                //若当前不在空闲状态，我们通过一个msg触发结算流程
                finishPendingRecord()
                // Appends a provisional record for the still-running message, timed up to now.
                beginRecord()
            }
        }
        // Full trimming happens here because beginRecord appends without checking the caps and
        // addRecord drops at most one entry.
        while (isOverflowing(messageRecords, MAX_MESSAGE_RECORDS)) {
            messageRecords.pollFirst()
        }
        while (isOverflowing(highCostRecords, MAX_HIGH_COST_MSG)) {
            highCostRecords.pollFirst()
        }
        val info = LooperRunningInfo()
        info.rollingMessages = selectRecords(messageRecords, deadline, duration, skipLatestMsg)
        // fetchFat adds the high-cost history, capturing stacks on each entry with the
        // multi-sample flag.
        if (fetchFat) {
            highCostRecords.forEach {
                it.captureStackTrace(multiStackTracer)
            }
            info.fatMessages = highCostRecords
        }
        return info
    }

    private fun recordHighCost(messageExecutionInfo: MessageExecutionInfo) {
        // When full, the oldest high-cost record is dropped. It is reset only if messageRecords no
        // longer holds that same instance, so a record still in the rolling history keeps its
        // data.
        if (isOverflowing(highCostRecords, MAX_HIGH_COST_MSG)) {
            val last = highCostRecords.pollFirst()
            if (last != null && messageRecords.none { it === last }) last.reset()
        }
        highCostRecords.add(messageExecutionInfo)
    }

    /**
     * Removes the provisional record from both deques.
     */
    @Synchronized
    private fun finishPendingRecord() {
        // beginRecord puts a provisional record into highCostRecords only when it is typeOne, so
        // only then is it removed from there.
        lastRecord?.let {
            messageRecords.removeLastOccurrence(it)
            if (it.messageType == MessageTypes.typeOne) {
                highCostRecords.removeLastOccurrence(it)
            }
        }
        lastRecord = null
    }

    private fun addRecord(messageExecutionInfo: MessageExecutionInfo) {
        // Drops at most one oldest entry per add.
        if (isOverflowing(messageRecords, MAX_MESSAGE_RECORDS)) {
            messageRecords.pollFirst()
        }
        messageRecords.add(messageExecutionInfo)
        // Any new record ends the open light aggregate, so the next light message starts a new
        // typeZero record.
        pendingExecution = null
    }

    private fun isOverflowing(records: Deque<MessageExecutionInfo>, threshold: Int): Boolean {
        val head = records.peekFirst()
        val tail = records.peekLast()
        // Span is measured between the start times of head and tail. Example: starts at 1000 and
        // 11001 give 10001 > 10000, so the deque overflows.
        val exceedTime = (head != null && tail != null && (tail.occurTime - head.occurTime > 10000))
        // Size is compared for equality with the cap.
        val exceedSize = records.size == threshold
        return exceedTime || exceedSize
    }

    private fun accumulateLightMessage(
        wallTimeCost: Long,
        cpuTimeCost: Long,
        endTime: Long
    ) {
        // Reuses the open aggregate while one exists, so consecutive light messages share one
        // record.
        var lastRecord = pendingExecution
        if (lastRecord == null) {
            lastRecord = MessageExecutionInfo()
            lastRecord.messageType = MessageTypes.typeZero
            lastRecord.messageCounts = 0
            // The aggregate starts at the dispatch start of its first message; endTime moves
            // forward with each message merged.
            lastRecord.occurTime = dispatchStartTime
            // addRecord clears pendingExecution, so it must run before the aggregate is stored
            // there.
            addRecord(lastRecord)
            pendingExecution = lastRecord
        }

        lastRecord.messageCounts = lastRecord.messageCounts + 1
        lastRecord.cpuDuration = lastRecord.cpuDuration + cpuTimeCost
        lastRecord.wallDuration = lastRecord.wallDuration + wallTimeCost
        lastRecord.endTime = (endTime)
    }

    private fun beginRecord() {
        // Thread CPU time is per calling thread, so it is measured only on the looper thread and
        // is 0 elsewhere.
        val cpuTimeCost =
            if (Thread.currentThread() == mTracer.targetThread) SystemClock.currentThreadTimeMillis() - cpuStartTime else 0L
        val wallTimeCost = SystemClock.uptimeMillis() - dispatchStartTime
        // Provisional type: typeOne once past 200 ms, else typeThree. For example, a message 250
        // ms in becomes typeOne.
        var type = MessageTypes.typeThree
        if (wallTimeCost > DURATION_HIGH_COST) {
            type = MessageTypes.typeOne
        }
        val msgExecInfo = MessageExecutionInfo().apply {
            messageType = type
            stackTrace = this@LooperRecorder.stackTrace
            wallDuration = wallTimeCost
            cpuDuration = cpuTimeCost
            occurTime = dispatchStartTime
            if (multiStackTracer && mStackTraces.size() > 0) {
                val map = mutableMapOf<Int, StackSampler>()
                map.putAll(mStackTraces.snapshot())
                this.stackTraces = map
            }
        }
        // Appended without the overflow checks; buildSnapshot trims afterwards.
        messageRecords.add(msgExecInfo)
        if (type == MessageTypes.typeOne) {
            highCostRecords.add(msgExecInfo)
        }
        // Remembered so that the next dispatch end or snapshot removes it through
        // finishPendingRecord.
        lastRecord = msgExecInfo
    }

    override fun clear() {
        messageRecords.clear()
        highCostRecords.clear()
    }

    override fun dispatchMessage(msg: Message) {
        // The provisional record, if any, gives way to the final record built below.
        finishPendingRecord()
        // The handler is matched by the class name of the message target, and only the first match
        // is kept.
        if (activityHandler == null && msg.target?.javaClass?.name == "android.app.ActivityThread\$H") {
            activityHandler = msg.target
        }

        idle = true
        val endTime = SystemClock.uptimeMillis()
        // Both costs are zero when no dispatch start has been recorded yet.
        val wallTimeCost = if (dispatchStartTime > 0L) endTime - dispatchStartTime else 0L
        val cpuTimeCost = SystemClock.currentThreadTimeMillis().let {
            if (cpuStartTime > 0L) it - cpuStartTime else 0L
        }
        val stackSamples =
            if (multiStackTracer && mStackTraces.size() > 0) mStackTraces.snapshot() else null
        var stackRef: StackSampler? = null
        // For messages over 200 ms, the latest sample and a copy of the sample map are kept.
        // Otherwise each sample is reset and none is attached.
        val stackSamplesRef =
            if (wallTimeCost > DURATION_HIGH_COST) {
                stackRef = stackTrace
                if (stackSamples != null) {
                    val map = mutableMapOf<Int, StackSampler>()
                    map.putAll(stackSamples)
                    map
                } else {
                    null
                }
            } else {
                stackSamples?.forEach {
                    it.value.reset()
                }
                null
            }
        // Sample state is cleared so the next message starts with none.
        stackTrace = null
        if (multiStackTracer) mStackTraces.evictAll()
        stackTraceIndex = 0
        // Messages to the activity handler are kept as typeTwo whatever their duration, but
        // stackRef is set only when they take over 200 ms.
        if (msg.target == activityHandler) {
            val record = MessageExecutionInfo().apply {
                occurTime = dispatchStartTime
                messageType = MessageTypes.typeTwo
                cpuDuration = cpuTimeCost
                wallDuration = wallTimeCost
                what = msg.what
                stackTrace = stackRef
                stackTraces = stackSamplesRef
                this.endTime = endTime
            }
            addRecord(record)
            return
        }
        // Example: 15 ms is merged, 20 to 200 ms gives typeThree, and 201 ms gives typeOne.
        if (wallTimeCost < DURATION_LIGHT) {
            accumulateLightMessage(wallTimeCost, cpuTimeCost, endTime)
            return
        }

        if (wallTimeCost > DURATION_HIGH_COST) {
            val highCost = MessageExecutionInfo().apply {
                occurTime = dispatchStartTime
                messageType = MessageTypes.typeOne
                cpuDuration = cpuTimeCost
                wallDuration = wallTimeCost
                what = msg.what
                callback = msg.callback?.toString()
                handler = msg.target?.toString()
                stackTrace = stackRef
                stackTraces = stackSamplesRef
                this.endTime = endTime
            }
            // The record goes into both deques, so a later eviction by recordHighCost will not
            // reset it while the rolling history holds it.
            addRecord(highCost)
            recordHighCost(highCost)
            return
        }
        val normal = MessageExecutionInfo().apply {
            occurTime = dispatchStartTime
            messageType = MessageTypes.typeThree
            cpuDuration = cpuTimeCost
            wallDuration = wallTimeCost
            what = msg.what
            callback = msg.callback?.toString()
            handler = msg.target?.toString()
            this.endTime = endTime
        }
        addRecord(normal)
    }

    /**
     * Marks the start of a dispatch: it clears idle and any pending what, takes start times and
     * restarts the tracer.
     */
    override fun onIdle() {
        idle = false
        hasPendingWhat = false
        dispatchStartTime = SystemClock.uptimeMillis()
        cpuStartTime = SystemClock.currentThreadTimeMillis()
        mTracer.resetStartTime(dispatchStartTime)
        mTracer.start()
    }

    fun isIdle() = idle

    override fun logEvent(msg: String?) {
        // Same flow as dispatchMessage, but handler and callback come from splitting the printer's
        // log string.
        finishPendingRecord()
        idle = true
        val endTime = SystemClock.uptimeMillis()
        val wallTimeCost = endTime - dispatchStartTime
        val cpuTimeCost = SystemClock.currentThreadTimeMillis() - cpuStartTime

        // A pending what forces a full record even for a light message.
        if (wallTimeCost < DURATION_LIGHT && !hasPendingWhat) {
            accumulateLightMessage(wallTimeCost, cpuTimeCost, endTime)
            return
        }

        var handler: String? = null
        var callback: String? = null
        if (msg != null) {
            val split = msg.splitHandlerFrame()
            handler = split.first
            callback = split.second
        }
        val stackRef: StackSampler?
        val myStatck = stackTrace
        stackRef = myStatck
        stackTrace = null

        if (hasPendingWhat) {
            //有pending的Msg情况， 无论耗时，直接记录
            val info = MessageExecutionInfo().apply {
                occurTime = dispatchStartTime
                messageType = MessageTypes.typeTwo
                cpuDuration = cpuTimeCost
                wallDuration = wallTimeCost
                what = pendingWhat
                // The sample is kept only for messages over 200 ms.
                this.stackTrace = if (wallTimeCost > DURATION_HIGH_COST) stackRef else null
                this.endTime = endTime
            }
            addRecord(info)
            return
        }

        //记录耗时消息
        if (wallTimeCost > DURATION_HIGH_COST) {
            val record = MessageExecutionInfo().apply {
                occurTime = dispatchStartTime
                messageType = MessageTypes.typeOne
                cpuDuration = cpuTimeCost
                wallDuration = wallTimeCost
                this.callback = callback
                this.handler = handler
                stackTrace = stackRef
                this.endTime = endTime
            }
            addRecord(record)
            recordHighCost(record)
        } else {
            //记录普通消息
            val msgRecord = MessageExecutionInfo().apply {
                occurTime = dispatchStartTime
                messageType = MessageTypes.typeThree
                cpuDuration = cpuTimeCost
                wallDuration = wallTimeCost
                this.callback = callback
                this.handler = handler
                this.endTime = endTime
            }
            addRecord(msgRecord)
        }
    }

    /**
     * Applies to the running message only, since onIdle clears the mark at the next dispatch
     * start.
     */
    fun markPendingWhat(what: Int) {
        pendingWhat = what
        hasPendingWhat = true
    }

    /**
     * Called with each new sample of the running message. With multiStackTracer, the sample is
     * also stored under the next index, with keys counting from 1 per message.
     */
    fun setStackTrace(stackTrace: StackSampler) {
        this.stackTrace = stackTrace
        if (multiStackTracer) {
            stackTraceIndex++
            mStackTraces.put(stackTraceIndex, stackTrace)
        }
    }
}
