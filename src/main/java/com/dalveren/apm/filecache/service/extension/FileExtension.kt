/*
 * Extension functions on java.io.File that copy, read, append and write, and turn failures into
 * false, null or an error callback instead of throwing; further helpers create files and
 * directories and list cache contents. Each stream helper builds a buffered stream through
 * safelyCreate or withErrorHandling, then runs the caller's block through safelyUse or
 * withErrorHandling on that stream. If the stream cannot be built, the result is null and the
 * block is skipped. Output helpers open files in append mode and flush after the block. Listing
 * helpers return lazy sequences ordered newest first by modification time.
 */
package com.dalveren.apm.filecache.service.extension

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.filecache.service.common.safelyCreate
import com.dalveren.apm.filecache.service.common.safelyUse
import com.dalveren.apm.filecache.service.common.withErrorHandling
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

@Suppress("TooGenericExceptionCaught")
fun File.tryCopyFrom(src: File): Boolean {
    return try {
        // Overwrites an existing destination; any Throwable, including one for a missing source,
        // becomes false.
        src.copyTo(this, true)
        true
    } catch (throwable: Throwable) {
        false
    }
}

@Suppress("TooGenericExceptionCaught")
fun File.tryCopyTo(dst: File): Boolean {
    return try {
        this.copyTo(dst, true)
        true
    } catch (throwable: Throwable) {
        false
    }
}

fun <T> File.useInputStreamSafely(block: (BufferedInputStream) -> T): T? {
    val stream =
        safelyCreate { BufferedInputStream(FileInputStream(this)) } ?: return null
    return stream.safelyUse { block(it) }
}

fun <T> File.useInputStreamWithHandler(
    block: (BufferedInputStream) -> T,
    errorHandler: (Throwable) -> Unit
): T? {
    val stream = withErrorHandling(errorHandler) { BufferedInputStream(FileInputStream(this)) }
    // When the open fails, the handler has already received the error and the safe call skips
    // block, returning null.
    return stream?.withErrorHandling(errorHandler) { block(it) }
}

fun <T> File.useReaderSafely(block: (BufferedReader) -> T): T? {
    val reader = safelyCreate { BufferedReader(InputStreamReader(FileInputStream(this))) }
        ?: return null
    return reader.safelyUse { block(it) }
}

fun <T> File.useReaderWithHandler(
    block: (BufferedReader) -> T,
    errorHandler: (Throwable) -> Unit
): T? {
    val reader = withErrorHandling(errorHandler) {
        BufferedReader(InputStreamReader(FileInputStream(this)))
    } ?: return null
    return reader.withErrorHandling(errorHandler) { block(it) }
}

@Suppress("TooGenericExceptionCaught")
fun File.readBytesSafely(): ByteArray? {
    return try {
        readBytes()
    } catch (throwable: Throwable) {
        null
    }
}

@Suppress("TooGenericExceptionCaught")
fun File.appendTextSafely(block: (BufferedWriter) -> Unit) {
    safelyCreate { BufferedWriter(OutputStreamWriter(FileOutputStream(this, true))) }?.safelyUse {
        block(it)
        // Flushing before the block returns pushes the buffered text to the file.
        it.flush()
    }
}

fun File.appendTextWithHandler(block: (BufferedWriter) -> Unit, errorHandler: (Throwable) -> Unit) {
    withErrorHandling(errorHandler) { BufferedWriter(OutputStreamWriter(FileOutputStream(this, true))) }
        ?.withErrorHandling(errorHandler) { block(it); it.flush() }
}

fun File.safelyWrite(bytes: ByteArray, offset: Int = 0, len: Int = bytes.size) {
    // The stream is opened in append mode, so the bytes land after any existing content; a 10-byte
    // file written with 4 bytes becomes 14 bytes.
    useOutputStreamSafely { it.write(bytes, offset, len) }
}

/**
 * 确保目录存在，若路径已存在则返回其是否为目录
 */
fun File.ensureDirectory(): Boolean {
    return if (exists()) {
        isDirectory
    } else {
        mkdirs()
    }
}

fun File.recreateEmptyFile(): Boolean {
    return if (exists().not()) {
        ensureFileExists()
    } else {
        // 必须先判断delete，再判断createNewFile，否则如果文件存在delete不成功，会导致createNewFile一定是false
        isFile && length() == 0L ||
                delete() && createNewFile()
    }
}

fun File.ensureFileExists(): Boolean {
    // An existing directory at this path yields false.
    if (exists()) return isFile
    // A path with no parent, such as a bare relative name, needs no directory and counts as
    // present.
    val dirExist = parentFile?.ensureDirectory() ?: true
    if (!dirExist) return false
    return try {
        createNewFile()
    } catch (e: IOException) {
        ApmLog.logDetails("FileExtension", "[ensureFileExist] fail: ", e)
        false
    }
}

fun File.useOutputStreamSafely(block: (BufferedOutputStream) -> Unit) {
    safelyCreate { BufferedOutputStream(FileOutputStream(this, true)) }?.safelyUse {
        block(it)
        it.flush()
    }
}

fun File.useOutputStreamWithHandler(block: (BufferedOutputStream) -> Unit, errorHandler: (Throwable) -> Unit) {
    withErrorHandling(errorHandler) { BufferedOutputStream(FileOutputStream(this, true)) }
        ?.withErrorHandling(errorHandler) { block(it); it.flush() }
}

/**
 * only count in the file size itself, not including directory size
 */
fun File.getSize(): Long {
    return if (isDirectory) {
        // Recurses into all subdirectories: a folder holding a 3-byte file and a subfolder with a
        // 5-byte file gives 8.
        walk().filter { it.isFile }.sumOf { it.length() }
    } else {
        length()
    }
}

fun File.traverseCache(): Sequence<File> {
    // Each file is paired with its lastModified once, so the sort compares stored times. The sort
    // reads the whole walk when the sequence is first iterated.
    return walk()
        .filter { it.isFile }
        .map { it to it.lastModified() }
        .sortedByDescending { it.second }
        .map { it.first }
}

fun File.traverseFirstLevelFolder(): Sequence<File> {
    val dir = this
    return walk()
        .maxDepth(1)
        .filter { it.isDirectory && it.absoluteFile != dir }
        .map { it to it.lastModified() }
        .sortedByDescending { it.second }
        .map { it.first }
}
