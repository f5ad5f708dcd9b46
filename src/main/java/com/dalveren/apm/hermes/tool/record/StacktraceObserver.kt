/*
 * Watches a directory for files closed after writing, and hands each file, wrapped as a stack
 * trace source, to the callback registered for its full path.
 */
package com.dalveren.apm.hermes.tool.record

import android.os.FileObserver
import java.io.File

class StacktraceObserver(val basePath: String) : FileObserver(basePath, FileObserver.CLOSE_WRITE) {

    private val callbacks by lazy { mutableMapOf<String, (StacktraceSource) -> Unit>() }

    override fun onEvent(event: Int, path: String?) {
        val file = "$basePath${File.separator}$path"

        // Removing the callback makes it fire at most once, and the key must equal basePath,
        // separator and the file name.
        val callback = synchronized(callbacks) { callbacks.remove(file) }
        callback?.invoke(FileStacktraceHolder(file))
    }

    fun addCallback(path: String, callback: (StacktraceSource) -> Unit) {
        synchronized(callbacks) { callbacks[path] = callback }
    }
}
