/*
 * Declares one suspending call, awaitReady, which callers await before they go on.
 */
package com.dalveren.apm.base.api.module.ext

interface SuspendableExtension {
    suspend fun awaitReady()
}
