/*
 * Maps thread ids to registered loopers; lookups for unregistered threads return the main looper.
 */
package com.dalveren.apm.ui.looper

import android.os.Looper

object LooperRegistry {

    private val loopers = HashMap<Long, Looper>()

    fun register(looper: Looper) {
        loopers[looper.thread.id] = looper
    }

    fun getLooper(threadId: Long): Looper = loopers[threadId] ?: Looper.getMainLooper()
}
