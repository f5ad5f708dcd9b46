/*
 * Holds one shared interval, 30 seconds by default, and exposes it as duration; the extension
 * always reports active and not paused, and awaitReady returns at once.
 */
package com.dalveren.apm.activity.reporter

import com.dalveren.apm.base.api.module.ext.ExtensionState
import com.dalveren.apm.base.api.module.ext.SuspendableExtension

object ActivityCheckTask : ExtensionState, SuspendableExtension {

    // 30 seconds
    private var intervalMillis : Long = 30_000L

    override val duration: Long
        get() = intervalMillis

    /**
     * No range check: zero or negative values are stored as given and returned by duration.
     */
    fun setIntervalMillis(interval: Long) {
        intervalMillis = interval
    }

    override val isActive: Boolean = true

    override val isPaused: Boolean = false

    override suspend fun awaitReady() {

    }
}
