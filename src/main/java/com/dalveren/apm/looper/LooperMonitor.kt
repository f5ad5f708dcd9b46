/*
 * Keeps one recorder per observed looper, keyed by the looper thread's id, and answers snapshot
 * queries from it. observe builds a stack tracer and a LooperRecorder, then registers a
 * RecorderListener with LooperPrinterObserver. It then stores the looper, tracer and listener in
 * three maps under that id, and detachObserver undoes each of these steps. Both methods are
 * synchronized on the object, while fetch is not and reads recorderMap directly. A looper must be
 * observed before fetch returns anything.
 */
package com.dalveren.apm.looper

import android.annotation.SuppressLint
import android.os.Looper
import android.util.LongSparseArray
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.looper.meta.LooperRunningInfo
import com.dalveren.apm.looper.observer.LooperPrinterObserver
import com.dalveren.apm.looper.recorders.LooperRecorder
import com.dalveren.apm.looper.utils.CopyOnWriteMap
import com.dalveren.apm.looper.utils.StackSampler
import com.dalveren.apm.looper.utils.StackTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.JvmField

@SuppressLint("StaticFieldLeak")
object LooperMonitor : LooperListener {

    private const val TAG = "LooperMonitorTask"
    val enabled = ApmContext.monitorEnabled

    @JvmField
    val recorderMap = CopyOnWriteMap<Long, RecorderListener>()
    private val stackTracerMap = CopyOnWriteMap<Long, StackTracer>()
    private val looperMap = ConcurrentHashMap<Long, Looper>()
    private val counters = LongSparseArray<AtomicLong>()

    /**
     * Each step tolerates an id that was never observed, because the lookups return null and are
     * skipped; the counter is zeroed but its entry stays.
     */
    @Synchronized
    override fun detachObserver(looper: Looper) {
        val id = looper.thread.id
        recorderMap.remove(id)?.let {
            LooperPrinterObserver.removeListenerFromLooper(looper, it)
            it.recorder.clear()
        }
        counters[id]?.set(0)
        stackTracerMap[id]?.stop()
        stackTracerMap.remove(id)
        looperMap.remove(id)
    }

    @Synchronized
    override fun observe(
        looper: Looper,
        stacktraceCatcher: StackSampler?,
        multiStackTracer: Boolean,
    ) {
        val id = looper.thread.id
        // The duplicate check uses looperMap, which is filled within the same synchronized call,
        // so a second observe of the thread is only logged.
        if (looperMap.containsKey(id)) {
            ApmLog.warn(TAG, "Looper [${looper.javaClass.name}] has already been added")
            return
        }
        counters.put(id, AtomicLong())

        // Without a sampler, the StackTracer is built from the looper alone.
        val stackTracer = if (stacktraceCatcher == null) {
            StackTracer(looper)
        } else {
            StackTracer(looper, stacktraceCatcher)
        }

        val recorderListener = RecorderListener(LooperRecorder(stackTracer, multiStackTracer))
        LooperPrinterObserver.addListenerToLooper(looper, recorderListener)
        looperMap[id] = looper
        stackTracerMap[id] = stackTracer
        recorderMap[id] = recorderListener
        // The ActivityThread hook is installed only for the main looper, and only when
        // LooperPrinterObserver.initByLooperPrinter is true.
        if (LooperPrinterObserver.initByLooperPrinter && looper == Looper.getMainLooper()) {
            hookActivityThread(recorderListener.recorder)
        }
    }

    /**
     * Any reflection failure is logged and swallowed, so observe still finishes with the recorder
     * registered.
     */
    private fun hookActivityThread(recorder: LooperRecorder) {
        try {
            LooperReflector.hookActivityThread(recorder)
        } catch (e: Throwable) {
            ApmLog.errorWithThrowable(TAG, e, "Hook [ActivityThread.H] failed.")
        }
    }

    override suspend fun fetch(
        looper: Looper,
        fetchPending: Boolean,
        fetchFat: Boolean,
        deadline: Long,
        rangeMs: Long?,
        skipLatestMsg: Boolean,
    ): LooperRunningInfo? {
        val id = looper.thread.id
        // An unobserved looper yields null before any snapshot work is done.
        if (recorderMap.get(id) == null) {
            return null
        }

        val runInfo = recorderMap.get(id)?.recorder?.fetchSnapshot(
            deadline,
            rangeMs,
            fetchFat,
            skipLatestMsg,
        )
        // Pending messages are attached only when they are requested and a snapshot exists; they
        // are read from the live queue at call time, not at deadline.
        if (fetchPending && runInfo != null) {
            runInfo.pendingMessages = PendingMessageCollector.collectPendingMessages(looper)
        }

        return runInfo
    }
}
