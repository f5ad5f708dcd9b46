/*
 * Receives plain string messages through a single callback.
 */
package com.dalveren.hamster.base.apm.api.ext

interface MessageSink {
    fun onMessage(msg: String)
}
