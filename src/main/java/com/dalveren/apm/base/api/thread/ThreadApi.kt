/*
 * Service contract that swaps in a replacement thread and builds thread factories from an optional
 * group and name prefix.
 */
package com.dalveren.apm.base.api.thread

import com.dalveren.android.spear.SpearService
import java.util.concurrent.ThreadFactory

@SpearService
interface ThreadApi {

    fun replace(thread: Thread): Thread

    fun factory(threadGroup: ThreadGroup?, namePrefix: String?): ThreadFactory
}
