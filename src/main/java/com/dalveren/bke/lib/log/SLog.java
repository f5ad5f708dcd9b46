/*
 * Routes tag and message pairs to XLogHelper at error, warn, info, debug and verbose levels, with
 * variants for printf-style arguments, attached Throwables and Log-level return codes. Most write
 * paths first cut the message with truncateMessage using LogConfig's limit, then either post the
 * write through AppThreads.postLog or write inline, depending on the calling thread. Fatal
 * messages skip XLogHelper: reportFatal packs tag and message into JSON and sends it through
 * LiveLogManager.uploadWithExtend. The KeepThread variants let a main-thread caller force the
 * inline path, and helpers pretty-print JSON and describe a caller's stack frame.
 */
package com.dalveren.bke.lib.log;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.log.utils.StringFormatUtil;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.shopeexlog.config.XLogHelper;
import com.dalveren.sz.loguploader.LiveLogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging front end over XLogHelper. On the main thread, a call formats and truncates the message,
 * reads the thread id, then hands the write to AppThreads.execute with a "tid = N " prefix. On
 * other threads it writes directly with no prefix.
 */
public class SLog {

    private static final String LOG_TAG = "SLog";

    /**
     * JSON keys used by reportFatal for the tag and message of a fatal upload.
     */
    private static final String KEY_TAG = "tag";
    private static final String KEY_MSG = "msg";

    public static String appName = "Digitalbank";

    /**
     * Passes keepCurrentThread as false, so a call from the main thread is posted rather than
     * written inline.
     */
    public static void error(String t, String obj) {
        errorKeepThread(t, obj, false);
    }

    public static void errorThrowable(String tag, String msg, Throwable tr) {
        errorThrowableKeepThread(tag, msg, tr, false);
    }

    public static void errorFormat(String t, String msg, Object... args) {
        errorFormatKeepThread(false, t, msg, args);
    }

    /**
     * Arguments are formatted only when at least one is given; with null or empty args the message
     * goes through unformatted, so literal percent signs in it are left alone.
     */
    public static void errorFormatKeepThread(
            boolean keepCurrentThread,
            String t,
            String msg,
            Object... args) {
        // Truncation runs after formatting, so the length limit counts the fully formatted text.
        final String result =
                truncateMessage(args == null || args.length <= 0 ?
                        msg :
                        StringFormatUtil.formatString(msg, args));

        if (AppThreads.isMainThread() && !keepCurrentThread) {
            // The thread id is read here, on the calling thread, because inside the posted lambda
            // Process.myTid would report the thread that runs the log task instead.
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.errorAlias(t, tname + result)
            );
        } else {
            XLogHelper.errorAlias(t, result);
        }
    }

    /**
     * Logs through error and then returns Log.ERROR (6) whatever happened to the write.
     */
    public static int errorCode(String t, String obj) {
        SLog.error(t, obj);
        return Log.ERROR;
    }

    public static int errorThrowableCode(String t, String msg, Throwable tr) {
        SLog.errorThrowable(t, msg, tr);
        return Log.ERROR;
    }

    /**
     * Verbose-level calls go to XLogHelper.debugAlias.
     */
    public static void verbose(String t, String obj) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.debugAlias(t, tname + result)
            );
        } else
            XLogHelper.debugAlias(t, result);
    }

    /**
     * The stack trace is appended after truncation, so it never counts against the length limit.
     */
    public static void verboseThrowable(String t, String obj, Throwable tr) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.debugAlias(t, (tr != null
                            ? tname + result + stackTraceOf(tr)
                            : tname + result))
            );
        } else {
            XLogHelper.debugAlias(t, (tr != null ? result + stackTraceOf(tr) : result));
        }
    }

    public static void fatal(String t, String obj) {
        fatalKeepThread(t, obj, false);
    }

    /**
     * 主线程时在子线程上报，否则直接在当前线程上报
     */
    public static void fatalKeepThread(String t, String obj, boolean keepCurrentThread) {
        // On the main thread the upload is posted unless the caller asks to keep the current
        // thread; elsewhere it runs inline and blocks the caller for the upload call.
        if (AppThreads.isMainThread() && !keepCurrentThread) {
            AppThreads.postLog(() -> reportFatal(t, obj));
        } else {
            reportFatal(t, obj);
        }
    }

    public static void verboseFormat(String t, String msg, Object... args) {
        final String result =
                truncateMessage(args == null || args.length <= 0 ?
                        msg :
                        StringFormatUtil.formatString(msg, args));

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.debugAlias(t, tname + result)
            );
        } else
            XLogHelper.debugAlias(t, result);
    }


    /**
     * Logs through debug and returns Log.DEBUG (3).
     */
    public static int debugCode(String t, String obj) {
        SLog.debug(t, obj);
        return Log.DEBUG;
    }

    /**
     * common format
     */
    private static String formatArgs(String msg, Object... args) {
        if (msg != null)
            return StringFormatUtil.formatString(msg, args);

        final StringBuilder sb = new StringBuilder();
        for (int i = 0, LEN = args.length; i < LEN; i++) {
            if (i != 0)
                sb.append(", ");

            sb.append(args[i]);
        }

        return sb.toString();
    }

    /**
     * Unlike the other Throwable variants, this one builds its own trace text when stackTraceOf
     * yields an empty string for a non-null Throwable.
     */
    public static void errorThrowableKeepThread(
            String t,
            String msg,
            Throwable tr,
            boolean keepCurrentThread) {
        final String result = truncateMessage(msg);

        // The buffer starts from the truncated message; the trace appended below is not truncated.
        final StringBuffer buf = new StringBuffer(result);

        if (tr != null) {
            String st = stackTraceOf(tr);
            if (TextUtils.isEmpty(st)) {
                // Fallback text is the Throwable's toString followed by one frame per line.
                final StringBuffer stb = new StringBuffer(tr.toString());
                StackTraceElement[] ste = tr.getStackTrace();
                if (ste != null) {
                    int count = 0;
                    for (StackTraceElement t1 : ste) {
                        count++;
                        stb.append("\n").append(t1);
                        // The check runs after appending, so at most 22 frames are kept: when
                        // count reaches 22 the 22nd frame is already in the buffer and the loop
                        // stops.
                        if (21 < count)
                            break;
                    }
                }

                st = stb.toString();
            }

            buf.append(st);
        }

        if (AppThreads.isMainThread() && !keepCurrentThread) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.errorAlias(t, tname + buf.toString())
            );
        } else {
            XLogHelper.errorAlias(t, buf.toString());
        }
    }

    /**
     * Same thread choice as errorFormatKeepThread, without any formatting step.
     */
    public static void errorKeepThread(String t, String obj, boolean keepCurrentThread) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread() && !keepCurrentThread) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.errorAlias(t, tname + result)
            );
        } else {
            XLogHelper.errorAlias(t, result);
        }
    }

    /**
     * With a null Throwable only the prefixed or bare message is written; otherwise the full trace
     * from stackTraceOf is added.
     */
    public static void infoThrowable(String t, String obj, Throwable tr) {
        final String result = truncateMessage(obj);
        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.infoAlias(t, (tr != null
                            ? tname + result + stackTraceOf(tr)
                            : tname + result))
            );
        } else {
            XLogHelper.infoAlias(t, (tr != null)
                    ? result + stackTraceOf(tr)
                    : result
            );
        }
    }

    public static void infoFormat(String t, String msg, Object... args) {
        final String result =
                truncateMessage(args == null || args.length <= 0 ?
                        msg :
                        StringFormatUtil.formatString(msg, args));

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.infoAlias(t, tname + result)
            );
        } else
            XLogHelper.infoAlias(t, result);
    }

    /**
     * Returns nothing despite the suffix; writes through XLogHelper.verbose, the same call debug
     * uses.
     */
    public static void verboseFormatCode(String t, String msg, Object... args) {
        final String result =
                truncateMessage(args == null || args.length <= 0 ?
                        msg :
                        StringFormatUtil.formatString(msg, args));
        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.verbose(t, tname + result)
            );
        } else
            XLogHelper.verbose(t, result);
    }

    /**
     * Logs through debug, not verbose, and returns Log.VERBOSE (2).
     */
    public static int verboseCode(String t, String obj) {
        SLog.debug(t, obj);
        return Log.VERBOSE;
    }

    /**
     * A null object gives an empty string; anything else goes through its toString into
     * formatJson.
     */
    public static String toFormattedJson(Object obj) {
        if (obj == null)
            return "";

        return formatJson(obj.toString());
    }

    public static int infoCode(String t, String obj) {
        SLog.info(t, obj);
        return Log.INFO;
    }

    public static int debugThrowableCode(String t, String msg, Throwable tr) {
        SLog.debugThrowable(t, msg, tr);
        return Log.DEBUG;
    }

    /**
     * Logs through debugThrowable and returns Log.VERBOSE (2).
     */
    public static int verboseThrowableCode(String t, String msg, Throwable tr) {
        SLog.debugThrowable(t, msg, tr);
        return Log.VERBOSE;
    }

    public static void info(String t, String obj) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.infoAlias(t, tname + result)
            );
        } else
            XLogHelper.infoAlias(t, result);
    }

    public static void warn(String t, String obj) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.warnAlias(t, tname + result)
            );
        } else
            XLogHelper.warnAlias(t, result);
    }

    /**
     * Only text whose first character is '{' or '[' is parsed, so leading whitespace leaves it
     * unformatted. A null argument throws NullPointerException at startsWith, since nothing checks
     * it first.
     */
    public static String formatJson(String json) {
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数

            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            // On a parse failure the warning is logged through this class and the input string is
            // returned unchanged.
            warnThrowable("LOG", "call formatJson(" + json + ") JSONException:", e);
        }
        return json;
    }

    /**
     * Returns text such as "[ (Foo.java:42)#bar ] " for one stack frame.
     */
    public static String callerInfo() {
        final Thread t = Thread.currentThread();

        // Index 4 is a fixed depth into the current stack, so the reported frame shifts if wrapper
        // calls are added or removed between the logging site and this method.
        final StackTraceElement e = t.getStackTrace()[4];
        return "[ (" + e.getFileName() + ":" + e.getLineNumber() + ")#" + e.getMethodName() + " ] ";
    }

    /**
     * Produces e.g. "tid = 1234 " from the kernel thread id, with a trailing space to separate it
     * from the message.
     */
    private static String threadIdPrefix() {
        return "tid = " + Process.myTid() + " ";
    }

    public static void warnThrowable(String t, String obj, Throwable tr) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.warnAlias(
                            t, ((tr != null) ? (tname + result + stackTraceOf(tr)) : (tname + result)))
            );
        } else
            XLogHelper.warnAlias(t, (tr != null ? result + stackTraceOf(tr) : result));
    }

    /**
     * The message is not truncated here. For a tag "Pay" and message "x" the uploaded extension is
     * {"tag":"Pay","msg":"x"} under the type "log_fatal"; org.json drops a key whose value is
     * null.
     */
    private static void reportFatal(String t, String obj) {
        final JSONObject ext = new JSONObject();
        try {
            ext.put(KEY_TAG, t);
            ext.put(KEY_MSG, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LiveLogManager.uploadWithExtend("log_fatal", ext.toString());
    }

    /**
     * sLog Prefix
     */
    public static void setLogPrefix(String prefixStr) {
        // The prefix is stored by XLogHelper, so it affects every later write made through it.
        XLogHelper.setPrefix(prefixStr);
    }

    public static void warnFormat(String t, String msg, Object... args) {
        final String result =
                truncateMessage(args == null || args.length <= 0 ?
                        msg :
                        StringFormatUtil.formatString(msg, args));

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.warnAlias(t, tname + result)
            );
        } else
            XLogHelper.warnAlias(t, result);
    }

    public static int warnCode(String t, String obj) {
        SLog.warn(t, obj);
        return Log.WARN;
    }

    public static int warnThrowableCode(String t, String msg, Throwable tr) {
        SLog.warnThrowable(t, msg, tr);
        return Log.WARN;
    }

    public static void setTopPageName(String pageName) {
        XLogHelper.setTopPage(pageName);
    }

    public static int infoThrowableCode(String t, String msg, Throwable tr) {
        SLog.infoThrowable(t, msg, tr);
        return Log.INFO;
    }


    /**
     * Debug-level calls go to XLogHelper.verbose.
     */
    public static void debug(String t, String obj) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.verbose(t, tname + result)
            );
        } else
            XLogHelper.verbose(t, result);
    }

    /**
     * Unlike the other Format variants, formatting happens here and truncation and the thread
     * choice are left to debug.
     */
    public static void debugFormat(String t, String msg, Object... args) {
        debug(t, args == null || args.length <= 0 ? msg : StringFormatUtil.formatString(msg, args));
    }

    /**
     * Same shape as infoThrowable, written through XLogHelper.verbose.
     */
    public static void debugThrowable(String t, String obj, Throwable tr) {
        final String result = truncateMessage(obj);

        if (AppThreads.isMainThread()) {
            final String tname = threadIdPrefix();
            AppThreads.postLog(() ->
                    XLogHelper.verbose(t, (tr != null
                            ? tname + result + stackTraceOf(tr) :
                            tname + result))
            );
        } else {
            XLogHelper.verbose(t, (tr != null)
                    ? result + stackTraceOf(tr)
                    : result);
        }
    }

    /**
     * 截取长度
     */
    public static String truncateMessage(String msg) {
        // All three conditions must hold: a positive limit, a longer message and limiting switched
        // on. With a limit of 100, a 250-character message keeps its first 100 characters. A null
        // msg is returned as is when the limit is 0 or less; otherwise msg.length() throws
        // NullPointerException.
        if (LogConfig.getInstance().getLimitLength() > 0
                && msg.length() > LogConfig.getInstance().getLimitLength()
                && LogConfig.getInstance().isLimited()) {
            return msg.substring(0, LogConfig.getInstance().getLimitLength());
        }
        return msg;
    }

    /**
     * 获取堆栈
     */
    public static String stackTraceOf(Throwable tr) {
        // Log.getStackTraceString returns an empty string for a null Throwable and when the cause
        // chain contains an UnknownHostException, which is the case errorThrowableKeepThread falls
        // back for.
        return Log.getStackTraceString(tr);
    }
}
