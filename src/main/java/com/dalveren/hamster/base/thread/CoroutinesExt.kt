/*
 * Runs a Runnable on the receiving dispatcher, either after a delay or at once.
 */
package com.dalveren.hamster.base.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineDispatcher.launchDelayed(delayMs: Long, runnable: Runnable): Job {
    // GlobalScope binds no lifetime, so only the returned Job can cancel it.
    return GlobalScope.launch(this) {
        delay(delayMs)
        runnable.run()
    }
}

fun CoroutineDispatcher.launchNow(runnable: Runnable): Job {
    return this.launchDelayed(0, runnable)
}
