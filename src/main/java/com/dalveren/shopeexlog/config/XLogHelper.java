/*
 * Wraps the Mars xlog native logger with static, level-gated logging calls. Each level method
 * first passes checkLoggable, which lazily initialises xlog and the trace-id handler.
 * formatMessage then formats the text, masks sensitive content and prepends a shared header, and
 * submitWriteTask may queue a background sensitive-content check. The message is written to xlog
 * and, through appendToBuffer, to a pending list held by LogProcessor, which is moved into a batch
 * and flushed. The header is static state rebuilt by setPrefix, setTopPage and refreshHeader, and
 * buildLogLine advances the shared logCount on every call.
 */
package com.dalveren.shopeexlog.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.LogProcessor;
import com.dalveren.bke.lib.log.sensitive.LogMasker;
import com.dalveren.bke.lib.log.sensitive.SensitiveChecker;
import com.dalveren.bke.lib.log.trace.TraceIdManager;
import com.dalveren.bke.lib.log.utils.StringFormatUtil;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.LibraryLoader;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class XLogHelper {

    static {
        // Runs once when the class loads, before any logging call; c++_shared is loaded before
        // marsxlog so the shared C++ runtime is present for it.
        LibraryLoader.loadLibrary("c++_shared");
        LibraryLoader.loadLibrary("marsxlog");
    }
    public static final String INNER_TAG = "inner_tag";
    /**
     * Volatile so a thread sees another thread's change to it; initLogger clears it before
     * attempting setup and sets it back to true on failure, so the next logging call retries.
     */
    private static volatile boolean needsInit = true;
    /**
     * Set only by disable() and never reset in this class, so disabling is permanent for the
     * process.
     */
    private static boolean disabled = false;
    private static String prefix = "[]";
    private static String topPage = "[]";
    /**
     * Holds topPage, then an optional bracketed trace id, then prefix; it is prepended to every
     * message and stays empty until refreshHeader runs.
     */
    private static String header = "";

    /**
     * Read and incremented by buildLogLine; within appendToBuffer both steps happen under the
     * LogProcessor.class lock.
     */
    public static int logCount = 0;

    /**
     * Runs on the CPU executor so the content check never blocks the logging caller; it reports a
     * message only when memory allows and the configured SensitiveChecker flags it.
     */
    public static class LogWriteTask implements Runnable {
        public String message;
        public float maxHeapRatio = 0.8f;
        public float minAvailRatio = 0.1f;

        public LogWriteTask(String message) {
            this.message = message;
        }

        /**
         * Example: heap 200 MB of max 256 MB gives 0.78, which passes the 0.8 limit, but 300 MB
         * available of 4000 MB gives 0.075, below 0.1, so the result is false. A failure in
         * getMemoryInfo also yields false.
         */
        private boolean hasEnoughMemory() {
            int flag = 0;
            boolean mem_state = false;

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) AppProxy.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            try {
                activityManager.getMemoryInfo(mi);
            } catch (Exception e) {
                flag = 1;
            }
            if (flag == 0) {
                float memHeapRatio;
                long totalMemory = Runtime.getRuntime().totalMemory();
                long maxMemory = Runtime.getRuntime().maxMemory();
                long pIdAvailMem = mi.availMem;
                long totalMem = mi.totalMem;
                memHeapRatio = (totalMemory / (float) maxMemory);
                float memAvailRatio = (float) pIdAvailMem / (float) totalMem;
                boolean lowMemory = mi.lowMemory;
                long threshold = mi.threshold;
                // All four must hold. Because the ratio tests are negated comparisons, a value
                // exactly at either limit still passes.
                if (pIdAvailMem > threshold && !(memAvailRatio < minAvailRatio) && !(memHeapRatio > maxHeapRatio) && !lowMemory) {
                    mem_state = true;
                }
            }
            return mem_state;
        }

        @Override
        public void run() {
            if (!hasEnoughMemory()) {
                Log.w(INNER_TAG, "memory is low,don't run monitor.");
                return;
            }
            SensitiveChecker sensitiveInfoMonitor = LogConfig.getInstance().getSensitiveInfoMonitor();
            if (sensitiveInfoMonitor != null && sensitiveInfoMonitor.isSensitive(message)) {
                LogConfig.getInstance().getSensitiveInfoReporter().report(message);
            }
        }
    }

    public static void disable() {
        disabled = true;
    }

    public static void verbose(final String tag, final String template, final Object... args) {
        if (!checkLoggable(tag, template, Log.LEVEL_VERBOSE)) return;
        try {
            String msg = formatMessage(tag, template, args);
            submitWriteTask(tag, msg);
            // With open logging, verbose text is written at info level and is not buffered;
            // otherwise it is written at verbose and also buffered.
            if (LogConfig.getInstance().isOpenLog()) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
                // The formatted and masked msg is buffered.
                appendToBuffer(tag, msg, "V");
            }
        } catch (Exception e) {
            // Formatting or write errors are logged under "MLog" instead of reaching the caller,
            // so a bad template never throws from a log call.
            Log.i("MLog", e.toString());
        }
    }

    public static void debugAlias(final String tag, final String template, final Object... args) {
        debug(tag, template, args);
    }

    public static void debug(final String tag, final String template, final Object... args) {
        if (!checkLoggable(tag, template, Log.LEVEL_DEBUG)) return;
        try {
            String msg = formatMessage(tag, template, args);
            submitWriteTask(tag, msg);
            if (LogConfig.getInstance().isOpenLog()) {
                Log.i(tag, msg);
            } else {
                Log.d(tag, msg);
                appendToBuffer(tag, msg, "D");
            }
        } catch (Exception e) {
            Log.i("MLog", e.toString());
        }

    }

    public static void errorAlias(final String tag, final String template, final Object... args) {
        error(tag, template, args);
    }

    public static void error(final String tag, final String template, final Object... args) {
        if (!checkLoggable(tag, template, Log.LEVEL_ERROR)) return;
        try {
            String msg = formatMessage(tag, template, args);
            submitWriteTask(tag, msg);
            if (LogConfig.getInstance().isOpenLog()) {
                Log.i(tag, msg);
            } else {
                Log.e(tag, msg);
                appendToBuffer(tag, msg, "E");
            }
        } catch (Exception e) {
            Log.i("MLog", e.toString());
        }
    }

    /**
     * Filter sensitive info
     */
    private static String filterSensitive(String tag, String msg) {
        // Empty messages and INNER_TAG messages skip masking. The maskers run in iteration order,
        // and each one receives the previous masker's output.
        if (LogConfig.getInstance().hasSensitiveInfoHandlers() && !TextUtils.isEmpty(msg) && !INNER_TAG.equals(tag)) {
            for (LogMasker logMasker : LogConfig.getInstance().getSensitiveInfoHandlers()) {
                msg = logMasker.mask(msg);
            }
        }
        return msg;
    }

    public static void infoAlias(final String tag, final String template, final Object... args) {
        info(tag, template, args);
    }

    /**
     * Unlike the other levels, info ignores isOpenLog: it always writes at info level and always
     * buffers.
     */
    public static void info(final String tag, final String template, final Object... args) {
        if (!checkLoggable(tag, template, Log.LEVEL_INFO)) return;
        try {
            String msg = formatMessage(tag, template, args);
           submitWriteTask(tag, msg);
            Log.i(tag, msg);
            appendToBuffer(tag, msg, "I");
        } catch (Exception e) {
            Log.i("MLog", e.toString());
        }
    }

    public static void warnAlias(final String tag, final String template, final Object... args) {
        warn(tag, template, args);
    }

    public static void warn(final String tag, final String template, final Object... args) {
        if (!checkLoggable(tag, template, Log.LEVEL_WARNING)) return;
        try {
            String msg = formatMessage(tag, template, args);
           submitWriteTask(tag, msg);
            if (LogConfig.getInstance().isOpenLog()) {
                Log.i(tag, msg);
            } else {
                Log.w(tag, msg);
                appendToBuffer(tag, msg, "W");
            }
        } catch (Exception e) {
            Log.i("MLog", e.toString());
        }
    }

    public static void initLogger() {
        if (!needsInit) return;
        if (disabled) return;
        // Cleared before the attempt; the catch below sets it back to true so the next logging
        // call retries the setup.
        needsInit = false;
        try {
            LogConfig.getInstance().initXlog();
            AdapterCore.getTraceIdHandler().init();
            needsInit = false;
        } catch (Throwable e) {
            needsInit = true;
            android.util.Log.w("Mlog Exception", e.getMessage());
        }
    }

    public static void appendToBuffer(String tag, String msg, String priority) {
        // Returns early while LogProcessor is stopped. Within the lock, the line is built with the
        // current logCount and appended. The whole pending count moves into the batch when the
        // byte budget or count limit is hit, and only if no batch is already waiting.
        if (!LogProcessor.getInstance().isRunning()) return;
        if (LogProcessor.getInstance().getPendingLogs() != null) {
            int total = -1;
            synchronized (LogProcessor.class) {
                // The file and line fields are passed as empty strings, so buffered lines show
                // "[,]" there.
                String newLog = buildLogLine(logCount, tag, "", "", msg, priority);
                LogProcessor.getInstance().getPendingLogs().add(newLog);
                total = LogProcessor.getInstance().getPendingLogs().size();
                if (LogProcessor.getInstance().addLogBytes(newLog) || LogProcessor.getInstance().exceedsMaxLogNum(total)) {
                    if (LogProcessor.getInstance().getBatch().isEmpty()) {
                        LogProcessor.getInstance().moveLogsToBatch(total);
                    }
                }
            }
            // Called after every append and outside the lock, whether or not this append filled a
            // batch.
            LogProcessor.getInstance().flushBatch();
        }
    }

    public static String formatDate(Date date) {
        // From API 24, SimpleDateFormat's X pattern prints the offset directly; older releases
        // drop the fractional seconds and build the offset by hand below.
        if (Build.VERSION.SDK_INT >= 24) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSXXX", Locale.getDefault());
            return simpleDateFormat.format(date);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            TimeZone timeZone = TimeZone.getDefault();
            int offsetTime;
            if (timeZone.inDaylightTime(date)) {
                offsetTime = timeZone.getRawOffset() + timeZone.getDSTSavings();
            } else {
                offsetTime = timeZone.getRawOffset();
            }
            // Example: an offset of +5:30 is 19800000 ms, which gives hours 5 and minutes 330 % 60
            // = 30, so "+05:30". An offset of -3:30 gives hours -3 and minutes |-210 % 60| = 30,
            // so "-03:30".
            int hours = offsetTime / 3600000;
            int minutes = Math.abs(offsetTime / 60000 % 60);
            String timeZoneOffset = StringFormatUtil.formatLocaleString(Locale.getDefault(), "%+03d:%02d", hours, minutes);
            return simpleDateFormat.format(date) + timeZoneOffset;
        }
    }

    /**
     * Set prefix, added as "[prefix]" to the log header
     */
    public static void setPrefix(String prefix) {
        // The header is rebuilt at once, so only messages formatted after this call carry the new
        // prefix.
        XLogHelper.prefix = "[" + prefix + "]";
        refreshHeader();
    }

    public static void refreshHeader() {
        String traceId = AdapterCore.getTraceIdHandler().getTraceId();
        // Example: topPage "[Home]", trace id "abc" and prefix "[net]" give "[Home][abc][net]"; an
        // empty trace id gives "[Home][net]". The trace id is captured now and kept until the next
        // refresh.
        header = topPage + (TextUtils.isEmpty(traceId) ? prefix : ("[" + traceId + "]" + prefix));
    }

    /**
     * When disabled, only the tag and the raw template go to standard output, and nothing is
     * formatted or written. Initialisation runs before the level test, so even a filtered-out call
     * triggers setup.
     */
    private static boolean checkLoggable(final String tag, final String template, int writeLv) {
        if (disabled) {
            System.out.println(tag + " ... " + template);
            return false;
        }

        initLogger();

        if (!isLevelWritable(writeLv)) return false;
        return true;
    }

    private static boolean isLevelWritable(int writeLv) {
        // A level is written only when xlog is in use, writing is on, and the configured level
        // threshold accepts it.
        return LogConfig.getInstance().isUseXlog() && LogConfig.getInstance().isWriteLog() && LogConfig.getInstance().isLoggable(writeLv);
    }

    /**
     * Set top page
     */
    public static void setTopPage(String topPage) {
        XLogHelper.topPage = "[" + topPage + "]";
        refreshHeader();
    }

    /**
     * The template is formatted only when args are given, so a template with no args is kept
     * literally. Masking happens before the header is prepended, so the header itself is never
     * masked.
     */
    private static String formatMessage(final String tag, final String template, final Object... args) throws Exception {
        String msg_ = template;
        if (args != null && args.length > 0) {
            msg_ = StringFormatUtil.formatString(msg_, args);
        }

        if (!TextUtils.isEmpty(msg_)) {
            msg_ = filterSensitive(tag, msg_);
        }

        return header + msg_;
    }

    private static void submitWriteTask(String tag, String msg) {
        // Needs the monitor enabled, a reporter present, a non-empty message and a tag other than
        // INNER_TAG. The checked text includes the header.
        if (LogConfig.getInstance().isSensitiveMonitorEnabled() && !TextUtils.isEmpty(msg) && LogConfig.getInstance().getSensitiveInfoReporter() != null && !INNER_TAG.equals(tag)) {
            LogWriteTask task = new LogWriteTask(msg);
            AppThreads.getCpuExecutor().execute(task);
        }
    }

    /**
     * Layout: "date [cnt][pid,thread][level][tag][file,line][u|user][t|trace]", then parameters,
     * then the message. The thread shows "main" on the main looper thread and a numeric id
     * otherwise. The time comes from TrueTimeController.
     */
    public static String buildLogLine(int cnt, String tag, String file, String line, String message, String level) {
        StringBuilder stringBuilder = new StringBuilder();
        Long executeTime = TrueTimeController.getTrueTimeMillis();
        Date date = new Date(executeTime);
        stringBuilder.append(XLogHelper.formatDate(date))
                .append(" ")
                .append("[").append(cnt).append("]")
                .append("[").append(Process.myPid())
                .append(",").append(Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() ? "main" : Thread.currentThread().getId())
                .append("]")
                .append("[").append(level).append("]")
                .append("[").append(tag).append("]")
                .append("[").append(file)
                .append(",").append(line).append("]")
                .append("[u|").append(LogProcessor.getInstance().getUserId())
                .append("]").append("[t|").append(TraceIdManager.getInstance().getCurrentTraceId())
                .append("]");
        // Each parameter is written as "[key|value]", with a "|" after the first entry only and a
        // final "|". For a=1 and b=2 this gives "[a|1]|[b|2]|"; with no parameters it gives
        // "[|]||".
        if (!LogProcessor.getInstance().getParameters().isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = LogProcessor.getInstance().getParameters().entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String parameterKey = next.getKey();
                String parameterValue = next.getValue();
                stringBuilder
                        .append("[")
                        .append(parameterKey)
                        .append("|")
                        .append(parameterValue)
                        .append("]");
                if (i == 0) {
                    stringBuilder.append("|");
                }
                i++;
            }
            stringBuilder.append("|");
        } else {
            stringBuilder.append("[|]").append("||");
        }
        stringBuilder.append(message);
        // Incremented after use, so the cnt passed in is the value from before this call.
        logCount++;

        return stringBuilder.toString();
    }
}
