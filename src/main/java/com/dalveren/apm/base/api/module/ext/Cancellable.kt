/*
 * Contract with a single method, cancel, which takes no arguments and returns nothing.
 */
package com.dalveren.apm.base.api.module.ext

interface Cancellable {
    fun cancel()
}
