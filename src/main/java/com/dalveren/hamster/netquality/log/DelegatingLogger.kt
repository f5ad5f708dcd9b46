/*
 * Provides a process-wide Logger2 that forwards every call to a replaceable delegate, so log
 * output can be redirected without touching call sites.
 */
package com.dalveren.hamster.netquality.log

import android.util.Log

object DelegatingLogger : Logger2 {
    /**
     * Defaults to android.util.Log at the matching level; assigning another Logger2 sends all
     * later warn, debug, info and error calls there instead.
     */
    var delegate: Logger2 = object : Logger2 {
        override fun warn(tag: String, content: String) {
            Log.w(tag, content)
        }

        override fun debug(tag: String, content: String) {
            Log.d(tag, content)
        }

        override fun info(tag: String, content: String) {
            Log.i(tag, content)
        }

        override fun error(tag: String, content: String) {
            Log.e(tag, content)
        }
    }

    override fun warn(tag: String, content: String) {
        delegate.warn(tag, content)
    }

    override fun debug(tag: String, content: String) {
        delegate.debug(tag, content)
    }

    override fun info(tag: String, content: String) {
        delegate.info(tag, content)
    }

    override fun error(tag: String, content: String) {
        delegate.error(tag, content)
    }
}
