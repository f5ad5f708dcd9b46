/*
 * Turns stack traces into text. The Throwable overloads print the full trace through
 * printStackTrace. The array overloads put one frame on each line and can drop frames whose class
 * name contains any of the given strings. getStackForSQLMonitor uses that filter to remove this
 * object's own frames from a fresh trace.
 */
package com.dalveren.apm.base.utils

import androidx.annotation.Keep
import java.io.PrintWriter
import java.io.StringWriter

@Keep
object StackTrace {

    @JvmStatic
    fun getCurrentThreadName(): String {
        return Thread.currentThread().name
    }

    @JvmStatic
    @JvmOverloads
    fun getStack(throwable: Throwable = Throwable()): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)

        throwable.printStackTrace(printWriter)
        // Flushing is needed so that buffered text reaches the StringWriter before it is read.
        printWriter.flush()

        return writer.toString()
    }

    @JvmStatic
    fun getStackForSQLMonitor(): String {
        // Frames from this class, such as getStackForSQLMonitor itself, are filtered out, so the
        // first line is the caller's frame.
        return getStack(Throwable().stackTrace, arrayListOf("com.dalveren.apm.base.utils.StackTrace"))
    }

    @JvmStatic
    fun getStack(throwable: Throwable = Throwable(), ignorePackages: ArrayList<String>? = null): String {
        // With no filter, the output comes from printStackTrace, which includes the exception
        // header and causes; the filtered path lists frames only.
        if (ignorePackages.isNullOrEmpty()) {
            return getStack(throwable)
        }

        return getStack(throwable.stackTrace, ignorePackages)
    }

    @JvmStatic
    fun getStack(stackTrace: Array<StackTraceElement>, ignorePackages: ArrayList<String>? = null): String {
        if (ignorePackages.isNullOrEmpty()) {
            return getStack(stackTrace)
        }

        val stackBuilder = StringBuilder()
        stackTrace.forEach { e ->

            val className = e.className
            var isIgnore = false
            for (ignorePackage in ignorePackages) {
                // The match is on substrings, so an entry of "com.foo" would also drop frames from
                // "com.foobar.X".
                if (className.contains(ignorePackage)) {
                    isIgnore = true
                    break
                }
            }

            if (!isIgnore) {
                stackBuilder.append(e)
                stackBuilder.append("\n")
            }
        }

        return stackBuilder.toString()
    }

    @JvmStatic
    fun getStack(stackTrace: Array<StackTraceElement>): String {
        // Unlike the filtered version, this output has no trailing newline.
        return stackTrace.joinToString("\n")
    }

}
