/*
 * Optional suspending start and stop hooks, both of which do nothing unless overridden.
 */
package com.dalveren.apm.base.api.module

interface SuspendableLifecycle {
    suspend fun onStop() {}

    suspend fun onStart() {}
}
