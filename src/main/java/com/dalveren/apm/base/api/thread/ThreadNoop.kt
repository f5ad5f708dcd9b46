/*
 * Fallback ThreadApi that returns threads unchanged and builds factories that name each thread
 * with the prefix plus a counter.
 */
package com.dalveren.apm.base.api.thread

import com.dalveren.android.spear.SpearNoop
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

@SpearNoop
class ThreadNoop : ThreadApi {

    /**
     * 作为 id自增器
     */
    private val threadIdIncrementer = AtomicInteger(0)

    override fun replace(thread: Thread): Thread {
        return thread
    }

    override fun factory(threadGroup: ThreadGroup?, namePrefix: String?): ThreadFactory {
        return object : ThreadFactory {
            override fun newThread(runnable: Runnable?): Thread {
                // incrementAndGet makes the first suffix 1, so prefix "io-" yields io-1, io-2. The
                // counter belongs to this ThreadNoop instance, not to each factory.
                return Thread(threadGroup, runnable, namePrefix + threadIdIncrementer.incrementAndGet())
            }
        }
    }
}
