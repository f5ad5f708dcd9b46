/*
 * Writes log output to Android's logcat. Each of the six basic tag/message methods calls one
 * android.util.Log priority, set by the mapping below rather than by the method name. Every other
 * method forwards its arguments to a LogHelper static method and passes this logger as the first
 * argument, so output from those depends on LogHelper.
 */
package com.dalveren.bke.lib.abstractcore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.adapter.LogHelper;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;

public class LogcatLogger implements Logger {

    @Override
    public void logMessage(@NonNull String tag, @NonNull String msg) {
        // Written at verbose priority.
        Log.v(tag,msg);
    }

    @Override
    public void logDebug(@NonNull String tag, @NonNull String msg) {
        // Written at warning priority, so it shows under W in logcat despite the method name.
        Log.w(tag,msg);
    }

    @Override
    public void logInfo(@NonNull String tag, @NonNull String msg) {
        // Written at debug priority.
        Log.d(tag,msg);
    }

    @Override
    public void logWarn(@NonNull String tag, @NonNull String msg) {
        // Written at info priority.
        Log.i(tag,msg);
    }

    @Override
    public void logTrace(@NonNull String tag, @NonNull String msg) {
        // Written at error priority.
        Log.e(tag,msg);
    }

    @Override
    public void logVerbose(@NonNull String tag, @NonNull String msg) {
        // Uses Log.wtf, which reports at assert level and, depending on device settings, may also
        // end the process.
        Log.wtf(tag,msg);
    }

    @Override
    public void logWithListener(String message, Logger.LogListener listener) {
        // From here on each method only forwards to LogHelper. Helper names do not always match
        // the method names; for example, logErrorArgs goes to logDebugFormat.
        LogHelper.setLogListener(this,message,listener);
    }

    @Override
    public void logDebugError(String message, String message2, Throwable clickObject) {
        LogHelper.logDebugTrace(this,message,message2,clickObject);
    }

    @Override
    public void logInfoError(String message, String action, Throwable clickObject) {
        LogHelper.logErrorSimpleTrace(this,message,action,clickObject);
    }

    @Override
    public void logWarnError(String page, String message, Throwable clickObject) {
        LogHelper.logWarnTrace(this,page,message,clickObject);
    }

    @Override
    public void logErrorArgs(String serviceName, String message, Object... args) {
        LogHelper.logDebugFormat(this,serviceName,message,args);
    }

    @Override
    public void logVerboseArgs(String TAG, String route, Object... param) {
        // logVerboseArgs forwards to the error-format helper, not a verbose one.
        LogHelper.logErrorFormat(this,TAG,route,param);
    }

    @Override
    public void setTag(String category) {
        // setTag hands the category to LogHelper.logSimple.
        LogHelper.logSimple(this,category);
    }

    @Override
    public void logTimingValues(String message, long startTime, long duration) {
        LogHelper.logTiming(this,message,startTime,duration);
    }

    @Override
    public void logFormatted(String TAG, String method, Object... args) {
        LogHelper.logVerboseFormat(this,TAG,method,args);
    }

    @Override
    public void logError(String message, String message2, Throwable clickObject) {
        // logError forwards to LogHelper.logInfoTrace.
        LogHelper.logInfoTrace(this,message,message2,clickObject);
    }

    @Override
    public void logDebugArgs(String message, String arguments, Object... args) {
        LogHelper.logInfoFormat(this,message,arguments,args);
    }

    @Override
    public void logVerboseError(String page, String action, Throwable clickObject) {
        LogHelper.logWarnTraceSimple(this,page,action,clickObject);
    }

    @Override
    public void logFatalError(String errorMessage, String err, Throwable clickObject) {
        // logFatalError forwards to LogHelper.logErrorTrace.
        LogHelper.logErrorTrace(this,errorMessage,err,clickObject);
    }

    @Override
    public void logTagged(boolean pageName, String duration, String tag, Object... viewName) {
        LogHelper.logFlush(this,pageName,duration,tag,viewName);
    }

    @Override
    public void logExtendFlag(String message, String message2, boolean errorCode) {
        LogHelper.logExtendFlag(this,message,message2,errorCode);
    }

    @Override
    public void logInfoArgs(String TAG, String route, Object... args) {
        LogHelper.logTaggedFormat(this,TAG,route,args);
    }

    @Override
    public void logErrorFlag(String execute, String trace, Throwable throwable, boolean eventName) {
        LogHelper.logErrorFlag(this,execute,trace,throwable,eventName);
    }

    @Override
    public void logWarnArgs(String TAG, String route, Object... args) {
        LogHelper.logWarnFormat(this,TAG,route,args);
    }

    @Override
    public void logTimingFlag(String action, long extensions, long command, boolean data) {
        LogHelper.logTimingFlag(this,action,extensions,command,data);
    }

    @Override
    public void logFlag(String errorMessage, String debugInfo, boolean isWarning) {
        // logFlag maps to logMainThreadError and passes isWarning through.
        LogHelper.logMainThreadError(this,errorMessage,debugInfo,isWarning);
    }

    @Override
    public void logPair(String errorMessage, String value) {
        LogHelper.logExtend(this,errorMessage,value);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setEnabled forwards to LogHelper.setSync.
        LogHelper.setSync(this,enabled);
    }

    @Override
    public void setTagEnabled(String tag, boolean printLog) {
        LogHelper.setToPlay(this,tag,printLog);
    }
}
