package com.dalveren.apm.base.utils

import java.io.File
import java.io.InputStream

/**
 * Small file helpers; failures give empty text or false instead of throwing.
 */
object FileUtil {

    /**
     * The file's UTF-8 text, or "" when it can't be read.
     */
    fun readText(path: String): String = try {
        File(path).readText()
    } catch (e: Exception) {
        ""
    }

    /**
     * Reads the stream to its end as UTF-8; the caller closes it.
     */
    fun readText(stream: InputStream): String = stream.bufferedReader().readText()

    /**
     * Writes [content] to [path], creating parent folders; returns false on failure.
     */
    fun write(path: String, content: String, append: Boolean): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (append) file.appendText(content) else file.writeText(content)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * Deletes a file or a whole folder.
     */
    fun delete(file: File): Boolean = file.deleteRecursively()
}
