/*
 * Logger that discards all input: each of its eleven methods, whether plain, formatted or taking a
 * throwable, has an empty body, so no message is ever built or written.
 */
package com.dalveren.apm.base.api.log

class LogNoopLogger : Logger {
    override fun verbose(tag: String, msg: String) {
    }

    /**
     * Format arguments are never applied to the format string here, so a mismatched format cannot
     * throw from any formatted method.
     */
    override fun warnFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    }

    override fun infoFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    }

    override fun warn(tag: String, msg: String) {
    }

    override fun debug(tag: String, msg: String) {
    }

    override fun debugFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    }

    override fun errorWithThrowable(tag: String, msg: String, throwable: Throwable?) {
    }

    override fun info(tag: String, msg: String) {
    }

    override fun errorFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    }

    override fun verboseFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    }

    override fun error(tag: String, msg: String) {
    }
}
