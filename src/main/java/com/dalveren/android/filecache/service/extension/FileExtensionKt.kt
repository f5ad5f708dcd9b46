/*
 * File helpers for the cache: deleting, resetting, copying, reading, listing, and opening buffered
 * streams, readers and writers. The stream helpers pair createSafely or createWithHandler, which
 * open the stream and give null on failure, with useSafely or useOrHandle, which run the block and
 * then close the stream. If opening fails, the block never runs. The append helpers open the file
 * in append mode and flush inside the block before closing.
 */
@file:JvmName("FileExtensionKt")

package com.dalveren.android.filecache.service.extension

import com.dalveren.android.filecache.service.common.createSafely
import com.dalveren.android.filecache.service.common.createWithHandler
import com.dalveren.android.filecache.service.common.useOrHandle
import com.dalveren.android.filecache.service.common.useSafely
import com.dalveren.android.foody.kit.common.FileUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

fun File.deleteSafely() = FileUtil.deleteFileOrDir(this)

/**
 * A missing path goes to makeDirsSafely and its result is returned, and an existing empty regular
 * file is kept as it is; anything else is deleted and recreated as an empty file, with false when
 * delete fails, as it does for a non-empty directory.
 */
fun File.resetFile(): Boolean {
    return if (!exists()) {
        makeDirsSafely()
    } else if (isFile && length() == 0L) {
        true
    } else if (!delete()) {
        return false
    } else {
        createNewFile()
    }
}

fun File.makeDirsSafely() = FileUtil.createFile(this)

/**
 * Appends len bytes of bytes starting at offset; appendToStream swallows any error, so the caller
 * gets no sign that the write failed.
 */
fun File.safelyWrite(bytes: ByteArray, offset: Int = 0, len: Int = bytes.size)
        = appendToStream { outputStream -> outputStream.write(bytes, offset, len) }

/**
 * Any Throwable from FileUtil.copy becomes false; otherwise its result is returned unchanged.
 */
fun File.copyTo(dst: File): Boolean {
    return try {
        FileUtil.copy(this, dst)
    } catch (ignore: Throwable) {
        false
    }
}

fun File.copyFrom(src: File): Boolean {
    return try {
        FileUtil.copy(src, this)
    } catch (ignore: Throwable) {
        false
    }
}

fun File.readBytesSafely(): ByteArray?
        = try {
    readBytes()
} catch (ignore: Throwable) {
    null
}

/**
 * Walks the whole tree, keeps regular files only and orders them by most recent modification
 * first; sortedByDescending has to consume the entire walk before it yields the first file.
 */
fun File.traverseCache(): Sequence<File> {
    return this.walk()
            .filter { file -> file.isFile }
            .sortedByDescending { file -> file.lastModified() }
}

/**
 * Returns null if the file can't be opened or the block throws; the stream is closed after the
 * block whether or not it succeeded.
 */
fun <T> File.useInputStream(block: (BufferedInputStream) -> T): T? = createSafely {
    BufferedInputStream(FileInputStream(this))
}?.useSafely(block)

fun <T> File.useInputStreamWithHandler(block: (BufferedInputStream) -> T, errorHandler: ((Throwable) -> Unit)): T? = createWithHandler(
        {
            BufferedInputStream(FileInputStream(this))
        },
        errorHandler
)?.useOrHandle(block, errorHandler)

fun <T> File.useReader(block: (BufferedReader) -> T): T? = createSafely {
    BufferedReader(
            InputStreamReader(
                    FileInputStream(this)
            )
    )
}?.useSafely(block)

fun <T> File.useReaderWithHandler(block: (BufferedReader) -> T, errorHandler: ((Throwable) -> Unit)): T? = createWithHandler(
        {
            BufferedReader(
                    InputStreamReader(
                            FileInputStream(this)
                    )
            )
        },
        errorHandler
)?.useOrHandle(block, errorHandler)

/**
 * Flushing inside the block means a flush failure is caught like a block failure, and the trailing
 * run {} discards the nullable result so the function returns Unit either way.
 */
fun File.appendWriter(block: (BufferedWriter) -> Unit): Unit = createSafely {
    BufferedWriter(OutputStreamWriter(FileOutputStream(this, true)))
}?.useSafely { writer ->
    block.invoke(writer)
    writer.flush()
}.run {}

/**
 * Errors from opening, writing, flushing and closing all reach errorHandler; if opening fails,
 * block never runs.
 */
fun File.appendWriterWithHandler(block: (BufferedWriter) -> Unit, errorHandler: ((Throwable) -> Unit)): Unit = createWithHandler(
        {
            BufferedWriter(OutputStreamWriter(FileOutputStream(this, true)))
        },
        errorHandler
)?.useOrHandle({
    block.invoke(it)
    it.flush()
}, errorHandler).run {}

fun File.appendToStream(block: (BufferedOutputStream) -> Unit): Unit = createSafely {
    BufferedOutputStream(FileOutputStream(this, true))
}?.useSafely { stream ->
    block.invoke(stream)
    stream.flush()
}.run {}

/**
 * Same flow as appendWriterWithHandler but on raw bytes, so no character encoding is involved.
 */
fun File.appendStreamWithHandler(block: (BufferedOutputStream) -> Unit, errorHandler: ((Throwable) -> Unit)): Unit = createWithHandler(
        {
            BufferedOutputStream(FileOutputStream(this, true))
        },
        errorHandler
)?.useOrHandle({ stream ->
    block.invoke(stream)
    stream.flush()
}, errorHandler).run {}
