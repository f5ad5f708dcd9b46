/*
 * Contract for creating thread factories and substituting a given thread with another.
 */
package com.dalveren.hamster.base.apm.api.thread

import java.util.concurrent.ThreadFactory

interface ThreadHook {
    fun factory(threadGroup: ThreadGroup?, namePrefix: String?): ThreadFactory
    fun replace(thread: Thread): Thread
}
