/*
 * Adds launch helpers that run a Runnable in GlobalScope on the receiver dispatcher, optionally
 * after a delay, and return the Job for cancellation.
 */
package com.dalveren.apm.base.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineDispatcher.launchAfterDelay(delayMs: Long, runnable: Runnable) =
    GlobalScope.launch(this) {
        delay(delayMs)
        runnable.run()
    }

fun CoroutineDispatcher.launchImmediately(runnable: Runnable) = launchAfterDelay(0, runnable)
