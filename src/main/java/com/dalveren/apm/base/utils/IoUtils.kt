package com.dalveren.apm.base.utils

import java.io.Closeable

/**
 * Closes streams and readers, ignoring null and close failures.
 */
object IoUtils {
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: Exception) {
        }
    }
}
