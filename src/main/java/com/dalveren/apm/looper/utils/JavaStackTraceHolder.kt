/*
 * Wraps a captured Java stack trace as a StackSampler whose equality follows the frames' contents
 * and whose dump is text with one frame per line.
 */
package com.dalveren.apm.looper.utils

import com.dalveren.apm.looper.meta.StackSampler

data class JavaStackTraceHolder(
    private val javaStackTrace: Array<StackTraceElement>
) : StackSampler {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JavaStackTraceHolder

        // Arrays compare by reference, so contentEquals makes holders with identical frames equal,
        // and hashCode matches it through contentHashCode.
        if (!javaStackTrace.contentEquals(other.javaStackTrace)) return false

        return true
    }

    override fun hashCode(): Int {
        return javaStackTrace.contentHashCode()
    }

    override fun dumpStack(): String {
        // With 7 frames, indexes 2 to 6 become empty but keep their newline separators, giving
        // "f0\nf1\n\n\n\n\n"; reduce needs at least one frame.
        val size = javaStackTrace.size
        // the last five frames are left blank when the trace has more than five frames
        return javaStackTrace
            .mapIndexed { index, traceLine ->
                if (size > 5 && index in (size - 5) until size) "" else traceLine.toString()
            }
            .reduce { acc, s -> "$acc\n$s" }
    }
}
