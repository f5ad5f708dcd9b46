/*
 * Optional suspending start and stop hooks that do nothing by default.
 */
package com.dalveren.hamster.base.apm.api.module

interface SuspendLifecycle {
    suspend fun onStart() {}
    suspend fun onStop() {}
}
