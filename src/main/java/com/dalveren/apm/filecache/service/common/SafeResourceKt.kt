package com.dalveren.apm.filecache.service.common

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.io.Closeable

/**
 * execute [block] with given [closeable], also exceptions during performing [block] and [close] will be handled with [errorHandler]
 */
fun <T : Closeable, R> T.withErrorHandling(errorHandler: (Throwable) -> Unit, block: (T) -> R): R? {
    // Null is returned both when block throws and when block itself returns null. errorHandler may
    // run twice: once for block, once for close.
    return try {
        block(this)
    } catch (e1: Throwable) {
        errorHandler(e1)
        null
    } finally {
        // Close failures go to errorHandler, so a result from block is still returned.
        this.closeWithHandler(errorHandler)
    }
}

/**
 * close [this] [Closeable] resource quietly
 */
fun <T : Closeable> T?.closeQuietly() {
    try {
        this?.close()
    } catch (e: Throwable) {
        // The level check skips building the message when debug logging is off.
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyClose", e.message.toString())
        }
    }
}

/**
 * close [this] [Closeable] resource with given [errorHandler]
 */
fun <T : Closeable> T?.closeWithHandler(errorHandler: (Throwable) -> Unit) {
    try {
        this?.close()
    } catch (e: Throwable) {
        errorHandler(e)
    }
}

/**
 * create [T] resource quietly, return null if any exceptions
 */
fun <T> safelyCreate(block: () -> T): T? {
    return try {
        block()
    } catch (e: Throwable) {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyCreate", e.message.toString())
        }
        null
    }
}

/**
 * create [T] with given [errorHandler]
 */
fun <T> withErrorHandling(errorHandler: (Throwable) -> Unit, block: () -> T): T? {
    return try {
        block()
    } catch (e: Throwable) {
        errorHandler(e)
        null
    }
}

/**
 * like [Closeable.use], just don't throw exceptions and close resource quietly
 */
fun <T : Closeable, R> T.safelyUse(block: (T) -> R): R? {
    // Unlike use, failures from block or close never propagate.
    return try {
        block(this)
    } catch (e: Throwable) {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyUse", e.message.toString())
        }
        null
    } finally {
        this.closeQuietly()
    }
}
