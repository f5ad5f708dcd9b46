/*
 * Reads a stack trace from its file once, on first access, then deletes that file right after
 * reading it.
 */
package com.dalveren.apm.hermes.tool.record

import com.dalveren.apm.base.utils.FileUtil
import java.io.File

class FileStacktraceHolder(val filePath: String) : StacktraceSource {

    override val stacktrace: String by lazy {
        FileUtil.readText(filePath).also {
            reset()
        }
    }

    override fun reset() {
        FileUtil.delete(File(filePath))
    }
}
