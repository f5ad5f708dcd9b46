/*
 * Logging contract with abstract level sinks (logInfo, logDebug, logWarn, logMessage, logVerbose,
 * logTrace, plus throwable, args and flag variants) and a large set of default aliases. Most
 * defaults call a LogHelper static, which formats the text only when arguments are present and
 * then calls one of the abstract two-String sinks on this same instance. An implementation
 * therefore only supplies the abstract methods, and every alias lands on one of them. The report
 * forms build fixed-prefix text and log it at info level under TAG.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
    /**
     * TAG is set from a method call, so it is not a compile-time constant. It is assigned when the
     * interface is initialized and read at run time rather than inlined into callers.
     */
    String TAG = beginTag();

    static String beginTag() {
        return "s";
    }

    /**
     * Reached from LogHelper.logFlush and LogHelper.logErrorFlag, with their flag passed through.
     */
    @Deprecated
    void logFlag(String tag, String message, boolean flag);

    void logVerboseArgs(String tag, String format, Object... args);

    void logTimingValues(@Nullable String tag, long expected, long actual);

    /**
     * setReportEnabled forwards here.
     */
    void setEnabled(boolean flag);

    /**
     * LogHelper.logSimple calls this with its message as the tag and true as the flag.
     */
    void setTagEnabled(@Nullable String tag, boolean flag);

    @Deprecated
    void logTagged(boolean flag, String tag, String format, Object... args);

    /**
     * LogHelper.logExtend calls this with the flag fixed to true.
     */
    void logExtendFlag(@Nullable String tag, @Nullable String flatter, boolean flag);

    void logInfoArgs(String tag, String format, Object... args);

    void logWarnArgs(String tag, String format, Object... args);

    /**
     * Verbose sink: it receives verbose, v and LogHelper.logErrorSimpleTrace.
     */
    void logVerbose(@NonNull String tag, @NonNull String flatter);

    void logDebugArgs(String tag, String format, Object... args);

    /**
     * This receives the raw format and args from logFormat without passing through LogHelper, so
     * the formatting, including the empty-args case, is the implementation's job.
     */
    void logFormatted(String tag, String format, Object... args);

    void logFatalError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logInfoError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    @Deprecated
    void logErrorFlag(@NonNull String tag, @NonNull String flatter, Throwable throwable, boolean flag);

    /**
     * Error-level sink for the defaults. error, e, severe, logFailure, logError and every
     * error-throwable alias end here, with the stack trace appended where a Throwable is given.
     */
    void logMessage(@NonNull String tag, @NonNull String flatter);

    void logVerboseError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    /**
     * Debug sink for debug, d, debugCode and the debug format aliases.
     */
    void logDebug(@NonNull String tag, @NonNull String flatter);

    void logError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logTimingFlag(@Nullable String tag, long expected, long actual, boolean flag);

    void logWithListener(@Nullable String tag, LogListener listener);

    /**
     * Info sink for info, i, log, print, the info format aliases and all the report forms.
     */
    void logInfo(@NonNull String tag, @NonNull String flatter);

    void logDebugError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    /**
     * Trace sink, reached from f and from LogHelper.logWarnTraceSimple.
     */
    void logTrace(@NonNull String tag, @NonNull String flatter);

    void logWarnError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    /**
     * Warn sink for warn, w, logWarning, warning, the warn format aliases and the warn-throwable
     * aliases.
     */
    void logWarn(@NonNull String tag, @NonNull String flatter);

    void logErrorArgs(String tag, String format, Object... args);

    void setTag(@Nullable String tag);

    void logPair(@Nullable String tag, @Nullable String flatter);

    // The call forms used across the app. Each goes through LogHelper to the method of its level:
    // (tag, msg) logs the message, (tag, format, args) formats it first, and (tag, msg, throwable)
    // adds the stack trace.

    default void info(String tag, String msg) {
        LogHelper.logInfoFormat(this, tag, msg);
    }

    /**
     * A call with only a tag and a message picks info(tag, msg) over this varargs form, and both
     * end in logInfoFormat. Example: info("Net", "took %d ms", 42) logs "took 42 ms".
     */
    default void info(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    default void i(String tag, String msg) {
        LogHelper.logInfoFormat(this, tag, msg);
    }

    default void i(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    /**
     * log takes no format arguments, so its text is never parsed as a format.
     */
    default void log(String tag, String msg) {
        LogHelper.logInfoFormat(this, tag, msg);
    }

    default void debug(String tag, String msg) {
        LogHelper.logDebugFormat(this, tag, msg);
    }

    default void debug(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    default void d(String tag, String msg) {
        LogHelper.logDebugFormat(this, tag, msg);
    }

    default void d(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    /**
     * A Throwable as third argument selects this fixed-arity overload over d(tag, format, args),
     * so no formatting happens. d("T", "code %d", ex) logs the literal "code %d" followed by the
     * stack trace.
     */
    default void d(String tag, String msg, Throwable throwable) {
        LogHelper.logDebugTrace(this, tag, msg, throwable);
    }

    default void warn(String tag, String msg) {
        LogHelper.logWarnFormat(this, tag, msg);
    }

    default void warn(String tag, String format, Object... args) {
        LogHelper.logWarnFormat(this, tag, format, args);
    }

    default void warn(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    default void w(String tag, String msg) {
        LogHelper.logWarnFormat(this, tag, msg);
    }

    default void w(String tag, String format, Object... args) {
        LogHelper.logWarnFormat(this, tag, format, args);
    }

    default void w(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    default void logWarning(String tag, String msg) {
        LogHelper.logWarnFormat(this, tag, msg);
    }

    default void logWarning(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    default void error(String tag, String msg) {
        LogHelper.logErrorFormat(this, tag, msg);
    }

    /**
     * The same overload rule as d applies: a Throwable third argument reaches error(tag, msg,
     * throwable) and is not used as a format argument.
     */
    default void error(String tag, String format, Object... args) {
        LogHelper.logErrorFormat(this, tag, format, args);
    }

    default void error(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void e(String tag, String msg) {
        LogHelper.logErrorFormat(this, tag, msg);
    }

    default void e(String tag, String format, Object... args) {
        LogHelper.logErrorFormat(this, tag, format, args);
    }

    default void e(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void verbose(String tag, String msg) {
        LogHelper.logVerboseFormat(this, tag, msg);
    }

    default void verbose(String tag, String format, Object... args) {
        LogHelper.logVerboseFormat(this, tag, format, args);
    }

    default void v(String tag, String msg) {
        LogHelper.logVerboseFormat(this, tag, msg);
    }

    /**
     * infoFormat, infof, iFormat and logInfoFormat take the same path as info with arguments.
     */
    default void infoFormat(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    default void infof(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    default void iFormat(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    default void logInfoFormat(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    /**
     * This overloads the abstract logInfo(tag, flatter). A call with just tag and message resolves
     * to the abstract method, because fixed-arity candidates are tried before varargs, so this
     * form is only reached when format arguments are given.
     */
    default void logInfo(String tag, String format, Object... args) {
        LogHelper.logInfoFormat(this, tag, format, args);
    }

    /**
     * debugFormat, debugf, dFormat and logDebugFormat take the same path as debug with arguments.
     */
    default void debugFormat(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    default void debugf(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    default void dFormat(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    default void logDebugFormat(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    /**
     * The same overload rule as logInfo applies: logDebug(tag, msg) reaches the abstract sink, and
     * this form is only reached when arguments are given.
     */
    default void logDebug(String tag, String format, Object... args) {
        LogHelper.logDebugFormat(this, tag, format, args);
    }

    /**
     * warnFormat and warnf take the same path as warn with arguments.
     */
    default void warnFormat(String tag, String format, Object... args) {
        LogHelper.logWarnFormat(this, tag, format, args);
    }

    default void warnf(String tag, String format, Object... args) {
        LogHelper.logWarnFormat(this, tag, format, args);
    }

    /**
     * eFormat and errorFormat take the same path as error with arguments.
     */
    default void eFormat(String tag, String format, Object... args) {
        LogHelper.logErrorFormat(this, tag, format, args);
    }

    default void errorFormat(String tag, String format, Object... args) {
        LogHelper.logErrorFormat(this, tag, format, args);
    }

    /**
     * Unlike the other aliases, this skips LogHelper and calls logFormatted directly.
     */
    default void logFormat(String tag, String format, Object... args) {
        logFormatted(tag, format, args);
    }

    default void debugCode(String tag, String msg) {
        LogHelper.logDebugFormat(this, tag, msg);
    }

    default void warning(String tag, String msg) {
        LogHelper.logWarnFormat(this, tag, msg);
    }

    default void severe(String tag, String msg) {
        LogHelper.logErrorFormat(this, tag, msg);
    }

    default void logFailure(String tag, String msg) {
        LogHelper.logErrorFormat(this, tag, msg);
    }

    /**
     * This two-argument form goes to logMessage, not to the abstract three-argument logError(tag,
     * flatter, throwable).
     */
    default void logError(String tag, String msg) {
        LogHelper.logErrorFormat(this, tag, msg);
    }

    /**
     * This and the following error-throwable aliases all reach logMessage with the stack trace
     * appended.
     */
    default void errorWithThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void errorThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void logException(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void exception(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void logThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void errorException(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    default void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    /**
     * fatal also ends at logMessage; the abstract logFatalError is not called from here.
     */
    default void fatal(String tag, String msg, Throwable throwable) {
        LogHelper.logErrorTrace(this, tag, msg, throwable);
    }

    /**
     * This and the following warn-throwable aliases all reach logWarn with the stack trace
     * appended.
     */
    default void warnWithThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    default void warnThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    default void warnException(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    default void logWarnWithThrowable(String tag, String msg, Throwable throwable) {
        LogHelper.logWarnTrace(this, tag, msg, throwable);
    }

    /**
     * Report forms: the event or scene is logged at info level under Logger.TAG.
     */
    default void reportEvent(String event) {
        // Example: reportEvent("login") logs "report event login" under TAG. No arguments are
        // passed to LogHelper, so a '%' in the event text is kept.
        LogHelper.logInfoFormat(this, TAG, "report event " + event);
    }

    default void reportError(String error) {
        LogHelper.logInfoFormat(this, TAG, "report error " + error);
    }

    default void reportRisk(String risk) {
        LogHelper.logInfoFormat(this, TAG, "report risk " + risk);
    }

    /**
     * The scene and the message are joined by one space: triggerScene("pay", "start") logs
     * "trigger scene pay start".
     */
    default void triggerScene(String scene, String msg) {
        LogHelper.logInfoFormat(this, TAG, "trigger scene " + scene + " " + msg);
    }

    /**
     * This produces the same text as reportEvent.
     */
    default void report(String event) {
        LogHelper.logInfoFormat(this, TAG, "report event " + event);
    }

    default void reportLiveLog(String scene) {
        LogHelper.logInfoFormat(this, TAG, "report live log " + scene);
    }

    default void upload(String scene) {
        LogHelper.logInfoFormat(this, TAG, "upload log " + scene);
    }

    default void print(String tag, String msg) {
        LogHelper.logInfoFormat(this, tag, msg);
    }

    /**
     * Logged at the trace level.
     */
    default void f(String tag, String msg) {
        // This goes to logTrace rather than to any of the info, debug, warn or error sinks.
        LogHelper.logTaggedFormat(this, tag, msg);
    }

    /**
     * This is a plain alias of setEnabled.
     */
    default void setReportEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Three callbacks keyed by a string, one each for start, success and failure. logWithListener
     * and LogHelper.setLogListener take an instance of it.
     */
    interface LogListener {
        void failed(String key);

        void start(String key);

        void success(String key);
    }
}
