// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Log): not served and native. Same static
// API; lines go to the installed LogImp (the Xlog stand-in writes them to its log files).
package com.tencent.mars.xlog;

/**
 * Static log facade. Until an implementation is set with setLogImp, lines go to logcat.
 */
public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    /**
     * Receives every line written through this facade.
     */
    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void v(String tag, String format, Object... obj) {
        write(LEVEL_VERBOSE, tag, format, obj);
    }

    public static void d(String tag, String format, Object... obj) {
        write(LEVEL_DEBUG, tag, format, obj);
    }

    public static void i(String tag, String format, Object... obj) {
        write(LEVEL_INFO, tag, format, obj);
    }

    public static void w(String tag, String format, Object... obj) {
        write(LEVEL_WARNING, tag, format, obj);
    }

    public static void e(String tag, String format, Object... obj) {
        write(LEVEL_ERROR, tag, format, obj);
    }

    public static void f(String tag, String format, Object... obj) {
        write(LEVEL_FATAL, tag, format, obj);
    }

    private static void write(int level, String tag, String format, Object... obj) {
        String msg = (obj == null || obj.length == 0) ? format : String.format(format, obj);
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        } else {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + 2), tag, String.valueOf(msg));
        }
    }
}
