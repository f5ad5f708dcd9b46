/*
 * Declares a suspending flush, so it must be called from a coroutine or another suspend function.
 */
package com.dalveren.hamster.base.apm.api.module.ext

interface Flusher {

  suspend fun flush()
}
