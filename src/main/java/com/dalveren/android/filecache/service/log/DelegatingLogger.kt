/*
 * Forwards every log call to a replaceable delegate, which by default writes to android.util.Log
 * at the matching level. Assigning another Logger to delegate reroutes all later calls made
 * through this object, including the safeCreate failure messages.
 */
package com.dalveren.android.filecache.service.log

import android.util.Log

object DelegatingLogger : Logger {
    var delegate: Logger = object : Logger {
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
