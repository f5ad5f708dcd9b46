/*
 * Receives the android.util.Log calls intercepted by LogAspect and writes them to xlog at the
 * matching level, but only while LogAspectConfig's switch is on. Every level-specific method
 * funnels into printLog, and the throwable variants first turn the throwable into text. All
 * methods return 0, whether or not anything was written.
 */
package com.dalveren.bke.lib.log.aspect;

import android.util.Log;

/**
 * AOP 切面实现类
 * 切面处理类，用于切入点执行时的处理实现
 */
public class LogAspectImpl {
    private static final String TAG = "LogAspectImpl";

    private LogAspectImpl() {
    }

    public static int printLog(int priority, String tag, String msg) {
        if (LogAspectConfig.getInstance().getUseLogAspect()) {
            switch (priority) {
                case Log.VERBOSE:
                    com.tencent.mars.xlog.Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    com.tencent.mars.xlog.Log.d(tag, msg);
                    break;
                case Log.INFO:
                    com.tencent.mars.xlog.Log.i(tag, msg);
                    break;
                case Log.WARN:
                    com.tencent.mars.xlog.Log.w(tag, msg);
                    break;
                case Log.ERROR:
                    com.tencent.mars.xlog.Log.e(tag, msg);
                    break;
                // Any priority outside VERBOSE through ERROR lands here and is written with xlog's
                // f. Examples are Log.ASSERT (7) or any other int passed to Log.println.
                default:
                    com.tencent.mars.xlog.Log.f(tag, msg);
            }
        }
        return 0;
    }

    public static int verbose(String tag, String msg) {
        return printLog(Log.VERBOSE, tag, msg);
    }

    public static int verboseThrowable(String tag, String msg, Throwable tr) {
        // The message is built as msg, a newline, then the stack trace text. A null msg becomes
        // the text null, and Log.getStackTraceString gives an empty string for a null throwable,
        // which leaves msg followed by a trailing newline.
        return printLog(Log.VERBOSE, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static int debug(String tag, String msg) {
        return printLog(Log.DEBUG, tag, msg);
    }

    public static int debugThrowable(String tag, String msg, Throwable tr) {
        return printLog(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static int info(String tag, String msg) {
        return printLog(Log.INFO, tag, msg);
    }

    public static int infoThrowable(String tag, String msg, Throwable tr) {
        return printLog(Log.INFO, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static int warn(String tag, String msg) {
        return printLog(Log.WARN, tag, msg);
    }

    public static int warnThrowable(String tag, String msg, Throwable tr) {
        return printLog(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static int warnStackTrace(String tag, Throwable tr) {
        // There is no message here, so only the stack trace text is logged.
        return printLog(Log.WARN, tag, Log.getStackTraceString(tr));
    }

    public static int error(String tag, String msg) {
        return printLog(Log.ERROR, tag, msg);
    }

    public static int errorThrowable(String tag, String msg, Throwable tr) {
        return printLog(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

}
