/*
 * Times the input, animation and traversal phases of each Choreographer frame by inserting
 * runnables into its private callback queues through reflection. After setup this object sits on
 * the input queue; run() starts input timing and queues runnables that close each phase and open
 * the next. The next logEvent or dispatchMessage closes traversal, sends millisecond costs to
 * frameCallback and re-queues the input callback.
 */
package com.dalveren.apm.looper.utils

import android.os.Message
import android.view.Choreographer
import com.dalveren.apm.base.freereflect.ReflectionHelper
import com.dalveren.apm.base.log.ApmErrorReporter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.looper.observer.api.LooperMessageCallback
import java.lang.reflect.Method
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DoFrameMonitor : LooperMessageCallback, Runnable {
    companion object {
        private const val TAG = "DoFrameMonitor"
        private const val DEFAULT_ANIMATION_TYPE = 1
        private const val DEFAULT_TRAVERSAL_TYPE = 2
        private const val ADD_CALLBACK_LOCKED = "addCallbackLocked"
        /**
         * Slot indexes for the timed phases; queueTypes reuses DO_QUEUE_ANIMATION to mean started
         * and DO_QUEUE_END to mean ended, with 0 meaning untouched this frame.
         */
        private const val DO_QUEUE_INPUT = 0
        private const val DO_QUEUE_ANIMATION = 1
        private const val DO_QUEUE_END = 2
        private const val INVALID_TIME = -100
    }

    interface FrameCallback {
        fun onFrameTimes(inputMillis: Long, animMillis: Long, traversalMillis: Long)
    }

    /**
     * Once stopAlive clears it, addFrameCallback refuses the input slot, so the per-frame chain
     * ends after the frame in progress.
     */
    @Volatile
    private var alive = false
    /**
     * Set by run() and cleared by reportFrame, so a report collects times only if the input
     * callback fired since the previous report.
     */
    private var frameStarted: Boolean = false
    private var queueCount: Int = 2
    private var lock: Any = Any()
    private var callbackQueues: Array<Any?>? = null
    private var addTraversalCallback: Method? = null
    private var addInputCallback: Method? = null
    private var addAnimationCallback: Method? = null
    private var choreographer: Choreographer? = null
    private var hooked: Boolean = false
    var frameCallback: FrameCallback? = null

    private var queueTypes: IntArray = IntArray(queueCount + 1)
    private var callbackExists: BooleanArray = BooleanArray(queueCount + 1)
    private var queueTimeNanos: LongArray = LongArray(queueCount + 1)

    init {
        // Choreographer.getInstance() is per looper thread, so the instance obtained belongs to
        // the thread behind ApmDispatchers.mainHandler; reportFrame and run do nothing until
        // hooked is set.
        GlobalScope.launch(ApmDispatchers.mainHandler) {
            choreographer = Choreographer.getInstance()
            hooked = hookCallbackQueues()
            if (hooked) {
                startAlive()
            } else {
                ApmLog.warn(TAG, "hook Choreographer Callbacks failed")
            }
        }
    }

    @Synchronized
    private fun addFrameCallback(type: Int, callback: Runnable) {
        if (!callbackExists[type]) {
            // Only the input slot is refused when not alive, so animation and traversal runnables
            // for a frame already begun are still queued.
            if (!alive && type == DO_QUEUE_INPUT) {
                ApmLog.warn(TAG, "[addFrameCallback] UIThreadMonitor is not alive!")
                return
            }
            try {
                // addCallbackLocked is invoked while holding the monitor read from mLock, passing
                // -1, the runnable and null; the flag is set only after a normal return.
                synchronized(lock) {
                    val method: Method? = when (type) {
                        DO_QUEUE_INPUT -> addInputCallback
                        DO_QUEUE_ANIMATION -> addAnimationCallback
                        DO_QUEUE_END -> addTraversalCallback
                        else -> null
                    }
                    val callbackQueue: Any? = callbackQueues?.get(type)
                    if (method != null && callbackQueue != null) {
                        method.invoke(callbackQueue, -1, callback, null)
                        callbackExists[type] = true
                    }
                }
            } catch (e: Exception) {
                ApmLog.error(TAG, e.toString())
            }
        } else {
            ApmLog.warn(TAG, "[addFrameCallback] this type $type callback has exist")
        }
    }

    private fun markFrameStarted() {
        frameStarted = true
    }

    private fun collectFrameTimes() {
        // Traversal has no later runnable, so it closes here at report time; a slot not yet marked
        // DO_QUEUE_END, as when a message is reported before the animation runnable fires, gets
        // INVALID_TIME and a runtime report.
        markQueueEnd(DO_QUEUE_END)
        for (t in queueTypes.indices) {
            if (queueTypes[t] != DO_QUEUE_END) {
                queueTimeNanos[t] = INVALID_TIME.toLong()
                ApmErrorReporter.reportRuntime("UIThreadMonitor happens type[$t] != DO_QUEUE_END")
            }
        }
        queueTypes = IntArray(queueCount + 1)
        addFrameCallback(DO_QUEUE_INPUT, this)
    }

    private fun markQueueStart(type: Int) {
        queueTypes[type] = DO_QUEUE_ANIMATION
        queueTimeNanos[type] = System.nanoTime()
    }

    private fun markQueueEnd(type: Int) {
        queueTypes[type] = DO_QUEUE_END
        // Turns the stored start into a duration: start 1_000_000 and end 4_500_000 leave
        // 3_500_000 ns.
        queueTimeNanos[type] = System.nanoTime() - queueTimeNanos[type]
        synchronized(this) {
            callbackExists[type] = false
        }
    }

    /**
     * Reads the Choreographer's private mLock and mCallbackQueues, then looks up
     * addCallbackLocked(Long, Any, Any) on the classes of queues 0, 1 and 2; true only when all
     * three resolve, false when mCallbackQueues is null.
     */
    private fun hookCallbackQueues(): Boolean {
        // 尝试获取 lock 对象
        lock = ReflectionHelper.getFieldValue(choreographer, "mLock") ?: Any()

        // 尝试获取 mCallbackQueues 数组
        callbackQueues = ReflectionHelper.getFieldValue(choreographer, "mCallbackQueues") as Array<Any?>?

        callbackQueues?.let { queues ->
            // 获取队列类的 Class 对象
            val clazz = queues[DO_QUEUE_INPUT]!!::class.java

            // 查找方法 addCallbackLocked, 并指定参数类型
            addInputCallback = ReflectionHelper.getMethod(
                clazz,
                ADD_CALLBACK_LOCKED,
                Long::class.java,
                Any::class.java,
                Any::class.java
            )

            // 对其他回调方法进行类似的调整
            addAnimationCallback = ReflectionHelper.getMethod(
                queues[DEFAULT_ANIMATION_TYPE]!!::class.java,
                ADD_CALLBACK_LOCKED,
                Long::class.java,
                Any::class.java,
                Any::class.java
            )

            addTraversalCallback = ReflectionHelper.getMethod(
                queues[DEFAULT_TRAVERSAL_TYPE]!!::class.java,
                ADD_CALLBACK_LOCKED,
                Long::class.java,
                Any::class.java,
                Any::class.java
            )

            // 如果所有方法都找到了，则返回 true
            if (addInputCallback != null && addAnimationCallback != null && addTraversalCallback != null) {
                return true
            }
        }

        // 如果任何方法没有找到，则返回 false
        return false
    }


    /**
     * With a started frame it closes traversal and divides by 1_000_000, so 3_500_000 ns arrives
     * as 3 ms and an INVALID_TIME of -100 ns as 0 ms, since Long division truncates toward zero.
     */
    private fun reportFrame() {
        if (!hooked) return

        if (frameStarted) {
            collectFrameTimes()
            val inputCost = queueTimeNanos[DO_QUEUE_INPUT]
            val animationCost = queueTimeNanos[DO_QUEUE_ANIMATION]
            val traversalCost = queueTimeNanos[DO_QUEUE_END]
            // 纳秒转换为毫秒
            frameCallback?.onFrameTimes(
                inputCost / 1_000_000L,
                animationCost / 1_000_000L,
                traversalCost / 1_000_000L
            )
        }
        frameStarted = false
    }

    private fun startAlive() {
        alive = true
        queueTypes = IntArray(queueCount + 1)
        callbackExists = BooleanArray(queueCount + 1)
        queueTimeNanos = LongArray(queueCount + 1)
        addFrameCallback(DO_QUEUE_INPUT, this)
    }

    private fun stopAlive() {
        if (!hooked) return

        alive = false
    }

    override fun clear() {
        stopAlive()
    }

    // 依次在 input、animation、traversal 队列中打点计时
    override fun run() {
        // Each queued runnable closes the preceding phase when its own queue executes: input
        // callback at 0 ms, animation runnable at 3 ms and traversal runnable at 5 ms record input
        // 3 ms and animation 2 ms.
        if (!hooked) return
        markFrameStarted()
        markQueueStart(DO_QUEUE_INPUT)
        addFrameCallback(DO_QUEUE_ANIMATION, Runnable {
            markQueueEnd(DO_QUEUE_INPUT)
            markQueueStart(DO_QUEUE_ANIMATION)
        })
        addFrameCallback(DO_QUEUE_END, Runnable {
            markQueueEnd(DO_QUEUE_ANIMATION)
            markQueueStart(DO_QUEUE_END)
        })
    }

    override fun logEvent(msg: String?) {
        reportFrame()
    }

    override fun dispatchMessage(msg: Message) {
        reportFrame()
    }

    override fun onIdle() {

    }
}
