/*
 * Defines a stack trace provider whose reset does nothing unless overridden.
 */
package com.dalveren.apm.hermes.tool.record

interface StacktraceSource {
    val stacktrace: String
    fun reset() {}
}
