/*
 * Formats and routes every log call. Each level method adds the caller's tag and the thread name
 * to the content, then hands the text to the replaceable logger under the shared TAG. The lazy
 * variants and the error rules depend on whether HamsterBase is enabled.
 */
package com.dalveren.hamster.base.log

import android.util.Log
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.log.Logger

object HamsterLog {
    const val TAG = "Hamster"

    /**
     * The default sink forwards each level to android.util.Log. Assigning another Logger redirects
     * every method below, since they all read this field on each call.
     */
    var logger: Logger = object : Logger {
        override fun verbose(tag: String, content: String) {
            Log.v(tag, content)
        }

        override fun debug(tag: String, content: String) {
            Log.d(tag, content)
        }

        override fun info(tag: String, content: String) {
            Log.i(tag, content)
        }

        override fun error(tag: String, content: String?, throwable: Throwable?) {
            Log.e(tag, content, throwable)
        }

        override fun warn(tag: String, content: String) {
            Log.w(tag, content)
        }
    }

    /**
     * Tag Net with content ok on thread main gives [Net][t:main]ok; a null content is printed as
     * the word null.
     */
    private fun formatMessage(tag: String, content: String? = null): String {
        val thread = Thread.currentThread()
        return "[$tag][t:${thread.name}]$content"
    }

    @JvmStatic
    fun verbose(tag: String, content: String) {
        logger.verbose(TAG, formatMessage(tag, content))
    }

    @JvmStatic
    fun debug(tag: String, content: String) {
        logger.debug(TAG, formatMessage(tag, content))
    }

    @JvmStatic
    fun debugLazy(tag: String, block: () -> String) {
        // The block runs only when enabled, so an expensive message is never built otherwise.
        if (HamsterBase.instance.isEnabled) {
            debug(tag, block.invoke())
        }
    }

    @JvmStatic
    fun verboseLazy(tag: String, block: () -> String) {
        if (HamsterBase.instance.isEnabled) {
            verbose(tag, block.invoke())
        }
    }

    @JvmStatic
    fun warn(tag: String, content: String) {
        logger.warn(TAG, formatMessage(tag, content))
    }

    @JvmStatic
    fun info(tag: String, content: String) {
        logger.info(TAG, formatMessage(tag, content))
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, content: String? = null, throwable: Throwable? = null) {
        // With neither content nor throwable, enabled mode throws, while disabled mode logs only
        // the tag and thread text.
        if (content == null && throwable == null && HamsterBase.instance.isEnabled) {
            throw RuntimeException("Empty error log print, make sure there is any error content or throwable to print.")
        }
        if (HamsterBase.instance.isEnabled) {
            logger.error(TAG, formatMessage(tag, content), throwable)
        } else {
            // Disabled mode passes no throwable to the logger, so no stack trace is logged. Only
            // the throwable's message, or null, is appended.
            logger.error(TAG, formatMessage(tag, content) + " " + throwable?.message)
        }
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable? = null) {
        error(tag, null, throwable)
    }
}
