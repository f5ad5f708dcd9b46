/*
 * Logs tagged text at five levels; only the error call takes an optional message and throwable.
 */
package com.dalveren.hamster.base.apm.api.log

interface Logger2 {
    fun verbose(tag: String, content: String)

    fun debug(tag: String, content: String)

    fun info(tag: String, content: String)

    fun e(tag: String, content: String? = null, throwable: Throwable? = null)

    fun warn(tag: String, content: String)
}
