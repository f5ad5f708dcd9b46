package com.dalveren.hamster.base.extension

/**
 * Every frame, including the last, is followed by the separator.
 */
fun Thread.stackTraceToString(): String {
    val sb = StringBuilder()
    stackTrace.forEach {
        // Separator is a literal backslash followed by 'n', not a line break
        sb.append(it.toString()).append("\\n")
    }
    return sb.toString()
}
