/*
 * Implements ApmLogPrinter by forwarding every call to SLog with the same tag and message. The
 * verbose methods go to SLog's debug calls, and the debug methods go to its verbose calls. The
 * other levels keep the same names.
 */
package com.dalveren.bke.digitalbank.log

import com.dalveren.apm.base.log.ApmLogPrinter
import com.dalveren.bke.lib.log.SLog

class LogBridge : ApmLogPrinter {
    override fun verbose(tag: String, msg: String) {
        SLog.debug(tag,msg)
    }

    /**
     * The * spread passes each element of formatMsg to SLog as a separate argument. Without it,
     * SLog would receive the whole array as one argument. The other formatted methods depend on
     * this in the same way.
     */
    override fun verboseFormatted(tag: String, format: String, vararg formatMsg: Any?) {
        SLog.debugFormat(tag,format,*formatMsg)
    }

    override fun debug(tag: String, msg: String) {
        SLog.verbose(tag,msg)
    }

    override fun debugFormatted(tag: String, format: String, vararg formatMsg: Any?) {
        SLog.verboseFormat(tag,format,*formatMsg)
    }

    override fun info(tag: String, msg: String) {
        SLog.info(tag,msg)
    }

    override fun infoFormatted(tag: String, format: String, vararg formatMsg: Any?) {
        SLog.infoFormat(tag,format,*formatMsg)
    }

    override fun warn(tag: String, msg: String) {
        SLog.warn(tag,msg)
    }

    override fun warnFormatted(tag: String, format: String, vararg formatMsg: Any?) {
        SLog.warnFormat(tag,format,*formatMsg)
    }

    override fun error(tag: String, msg: String) {
        SLog.error(tag,msg)
    }

    /**
     * The throwable is nullable and is handed to SLog unchanged, so an error can be logged without
     * an exception.
     */
    override fun errorWithThrowable(tag: String, msg: String, throwable: Throwable?) {
        SLog.errorThrowable(tag,msg,throwable)
    }

    override fun errorFormatted(tag: String, format: String, vararg formatMsg: Any?) {
        SLog.errorFormat(tag,format,*formatMsg)
    }
}
