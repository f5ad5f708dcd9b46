package com.dalveren.apm.base.utils

import java.io.InputStream

/**
 * Reads lines from a stream: only those the filter accepts, at most [limit] of them, and, with a
 * timeout, only until that many milliseconds have passed (checked between lines).
 */
class StreamLineReader(private val input: InputStream) {
    private var filter: ((String) -> Boolean)? = null
    private var limit = Int.MAX_VALUE
    private var timeoutMillis = 0L

    fun filter(filter: ((String) -> Boolean)?): StreamLineReader = apply { this.filter = filter }

    fun limit(limit: Int): StreamLineReader = apply { this.limit = limit }

    fun timeout(millis: Long): StreamLineReader = apply { timeoutMillis = millis }

    fun readText(): String {
        val deadline = if (timeoutMillis > 0) System.currentTimeMillis() + timeoutMillis else Long.MAX_VALUE
        val out = StringBuilder()
        var count = 0
        val reader = input.bufferedReader()
        while (count < limit && System.currentTimeMillis() < deadline) {
            val line = reader.readLine() ?: break
            if (filter?.invoke(line) == false) continue
            out.append(line).append('\n')
            count++
        }
        return out.toString()
    }
}
