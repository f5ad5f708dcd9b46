/*
 * Helpers that create a value or run a block on a Closeable and turn any Throwable into a null
 * result. They either log the error or pass it to a handler the caller supplies. The use variants
 * try to close the receiver in a finally block, so close is attempted even when the block fails.
 */
package com.dalveren.android.filecache.service.common

import com.dalveren.android.filecache.service.FileCacheConfig
import com.dalveren.android.filecache.service.log.DelegatingLogger
import java.io.Closeable

/**
 * Returns the block's result, or null if it threw; close errors go to the same handler, so one
 * call can reach the handler twice, and the result is still returned when only close fails.
 */
inline fun <T: Closeable?, R> T.useOrHandle(block: (T) -> R, errorHandler: ((Throwable) -> Unit)): R? {
    var ok: R? = null
    try {
        ok = block.invoke(this)
    } catch (error: Throwable) {
        errorHandler(error)
    } finally {
        try {
            this?.close()
        } catch (error: Throwable) {
            errorHandler(error)
        }
    }
    return ok
}

/**
 * Follows the same flow as useOrHandle but only logs failures at debug level, with no isDebug
 * check, unlike closeSafely and createSafely.
 */
inline fun <T: Closeable?, R> T.useSafely(block: (T) -> R): R? {
    var ok: R? = null
    try {
        ok = block.invoke(this)
    } catch (ignore: Throwable) {
        DelegatingLogger.debug("safelyUse", ignore.message.toString())
    } finally {
        try {
            this?.close()
        } catch (ignore: Throwable) {
            DelegatingLogger.debug("safelyUse", ignore.message.toString())
        }
    }
    return ok
}

fun <T: Closeable?> T.closeSafely() {
    try {
        this?.close()
    } catch (ignore: Throwable) {
        if (FileCacheConfig.isDebug()) {
            DelegatingLogger.debug("safelyClose", ignore.message.toString())
        }
    }
}

inline fun <T: Closeable?> T.closeWithHandler(errorHandler: ((Throwable) -> Unit)) {
    try {
        this?.close()
    } catch (error: Throwable) {
        errorHandler(error)
    }
}

/**
 * A null return can mean either that creator threw or that it returned null itself; callers
 * chaining with ?. treat both cases the same.
 */
inline fun <T> createSafely(creator: () -> T): T? {
    var ok: T? = null
    try {
        ok = creator.invoke()
    } catch (ignore: Throwable) {
        if (FileCacheConfig.isDebug()) {
            DelegatingLogger.debug("safelyCreate", ignore.message.toString())
        }
    }
    return ok
}

inline fun <T> createWithHandler(creator: () -> T, errorHandler: ((Throwable) -> Unit)): T? {
    var ok: T? = null
    try {
        ok = creator.invoke()
    } catch (error: Throwable) {
        errorHandler(error)
    }
    return ok
}
