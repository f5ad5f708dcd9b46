/*
 * Holds process-wide logging settings in one lazily created instance and uses them to start the
 * xlog file appender. Callers chain setters on getInstance() for context, path, name prefix, key,
 * size and age limits, then call initXlog, which opens the appender and installs an Xlog as the
 * Log implementation. close and flushSync then act on that appender through Log. The same object
 * carries sensitive-data handlers, the print length limit and the level threshold that isLoggable
 * checks.
 */
package com.dalveren.shopeexlog.config;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.log.sensitive.LogMasker;
import com.dalveren.bke.lib.log.sensitive.SensitiveChecker;
import com.dalveren.bke.lib.log.sensitive.SensitiveListener;
import com.dalveren.shopeexlog.config.utils.LogFileUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.util.HashSet;

public class LogConfig {

    private static final String TAG = "LogConfig";
    /**
     * Default for logPath, which initXlog copies into logDir and passes to Xlog.open as the log
     * directory.
     */
    public static final String DEFAULT_LOG_PATH = "/com.dalveren.bke.digitalbank.enterprise/xlog";
    public static final String DEFAULT_NAME_PREFIX = "Digital";
    /**
     * Default for limitLength, returned by getLimitLength for callers that honour isLimited.
     */
    public static final int DEFAULT_LIMIT_LENGTH = 200;
    /**
     * default max keep time 7 days , unit: second
     */
    public static final long DEFAULT_ALIVE_TIME = 7 * 24 * 60 * 60;
    /**
     * 20 * 1024 * 1024 = 20971520 bytes, handed to Xlog.setMaxFileSize only when loadLib is true.
     */
    public static final long DEFAULT_MAX_FILE_SIZE = 20 * 1024 * 1024;

    private String pubKey = "";
    private Context context;
    private int cacheDay = 0;
    private boolean limitedSwitch = true;
    /**
     * Keeps its initial empty value until initXlog copies logPath into it, so getLogDir reflects
     * the path actually opened.
     */
    private String logDir = "";
    private boolean useXlog = true;
    private boolean writeLog = true;
    /**
     * Passed as the first argument of Xlog.open and also decides whether initXlog sets the
     * alive-time and file-size limits.
     */
    private boolean loadLib = true;
    /**
     * unit: second
     */
    private long maxAliveTime = DEFAULT_ALIVE_TIME;
    /**
     * 是否打开控制台日志
     */
    private boolean openConsoleLog = true;
    /**
     * unit: Byte
     */
    private long maxFileSize = DEFAULT_MAX_FILE_SIZE;

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first used, on the first
     * getInstance call, with class initialization making it thread-safe without locks.
     */
    public static class LogConfigHolder {
        @SuppressLint("StaticFieldLeak")
        public static final LogConfig INSTANCE = new LogConfig();

        private LogConfigHolder() {
        }
    }

    /**
     * True only after setOpenLog(0); any other level sets it back to false.
     */
    private boolean openLog = false;

    /**
     * slog 输出等级
     */
    public static int minLevel = LogLevel.INFO;

    private String logPath = DEFAULT_LOG_PATH;

    private String namePrefix = DEFAULT_NAME_PREFIX;

    private int limitLength = DEFAULT_LIMIT_LENGTH;
    /**
     * 敏感信息处理器
     */
    private final HashSet<LogMasker> sensitiveInfoHandlers = new HashSet<>();
    /**
     * Null means disabled, as isSensitiveMonitorEnabled reports; setSensitiveInfoMonitor accepts
     * null and so can turn it off.
     */
    private SensitiveChecker sensitiveInfoMonitor;
    private SensitiveListener sensitiveInfoReporter;

    private LogConfig() {

    }

    /**
     * 获取LogConfig单例
     *
     * @return LogConfig
     */
    public static LogConfig getInstance() {
        return LogConfigHolder.INSTANCE;
    }

    public LogConfig setLogDir(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public LogConfig setNamePrefix(String namePrefix) {
        // The underscore is added here, so setNamePrefix("App") makes log file names start with
        // "App_" followed by LogFileUtils' suffix, while the default stays "Digital" without one.
        this.namePrefix = namePrefix + "_";
        return this;
    }

    public LogConfig setSensitiveInfoMonitor(SensitiveChecker sensitiveInfoMonitor) {
        this.sensitiveInfoMonitor = sensitiveInfoMonitor;
        return this;
    }

    public LogConfig setSensitiveInfoReporter(SensitiveListener sensitiveInfoReporter) {
        // A null argument is ignored, so this setter cannot clear a reporter once it is set.
        if (sensitiveInfoReporter != null) {
            this.sensitiveInfoReporter = sensitiveInfoReporter;
        }
        return this;
    }

    public LogConfig setLimitLength(int limitLength) {
        this.limitLength = limitLength;
        return this;
    }

    public int getLimitLength() {
        return limitLength;
    }

    //是否按照限制长度限制打印
    public boolean isLimited() {
        return limitedSwitch;
    }

    public void setLimitedSwitch(boolean limitedSwitch) {
        this.limitedSwitch = limitedSwitch;
    }

    /**
     * 启用open log开关
     *
     * @return 当前实例logger
     */
    @SuppressLint("LogConditional")
    public LogConfig setOpenLog(int logLevel) {
        android.util.Log.v("MAIN", "setOpenLogLevel:" + logLevel);
        // Only level 0 enables openLog; setOpenLog(2), for example, disables it.
        if (logLevel == 0) {
            openLog = true;
        } else {
            openLog = false;
        }
        return this;
    }

    public boolean hasSensitiveInfoHandlers() {
        return sensitiveInfoHandlers.size() > 0;
    }

    public boolean isSensitiveMonitorEnabled() {
        return sensitiveInfoMonitor != null;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    public LogConfig addSensitiveInfoHandler(LogMasker sensitiveInfoHandler) {
        // Null handlers are skipped, and the HashSet keeps one entry for a handler added twice,
        // judged by equals and hashCode.
        if (sensitiveInfoHandler != null) {
            sensitiveInfoHandlers.add(sensitiveInfoHandler);
        }
        return this;
    }

    public LogConfig setUseXlog(boolean useXlog) {
        this.useXlog = useXlog;
        return this;
    }

    public LogConfig setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public LogConfig setPubKey(String pubKey) {
        this.pubKey = pubKey;
        return this;
    }

    public String getPubKey() {
        return pubKey;
    }

    public LogConfig setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    /**
     * The days are stored in maxAliveTime as seconds; a week is 604800.
     */
    public LogConfig setAliveDay(long aliveDay) {
        this.maxAliveTime = aliveDay * 24 * 60 * 60;
        return this;
    }

    public LogConfig setCacheDay(int cache_day) {
        this.cacheDay = cache_day;
        return this;
    }

    public LogConfig setConsoleLogOpen(boolean openLog) {
        this.openConsoleLog = openLog;
        return this;
    }

    public LogConfig setWriteLog(boolean writeLog) {
        this.writeLog = writeLog;
        return this;
    }

    public LogConfig setLoadLib(boolean load) {
        this.loadLib = load;
        return this;
    }

    public String getLogDir() {
        return logDir;
    }

    public int getCacheDay() {
        return cacheDay;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public HashSet<LogMasker> getSensitiveInfoHandlers() {
        return sensitiveInfoHandlers;
    }

    public SensitiveChecker getSensitiveInfoMonitor() {
        return sensitiveInfoMonitor;
    }

    public boolean isWriteLog() {
        return writeLog;
    }

    /**
     * Passes when writeLv is at or above the static minLevel; with the default INFO (2), DEBUG (1)
     * fails and WARN (3) passes.
     */
    public boolean isLoggable(int writeLv) {
        //打印日志级别 ： 日志打印等级进行比较
        return minLevel <= writeLv;
    }

    public boolean isUseXlog() {
        return useXlog;
    }

    public boolean isOpenConsoleLog() {
        return openConsoleLog;
    }

    public SensitiveListener getSensitiveInfoReporter() {
        return sensitiveInfoReporter;
    }

    /**
     * Synchronized on the singleton, so concurrent calls run the open sequence one after another
     * rather than interleaved.
     */
    public synchronized void initXlog() throws Throwable {
        // With useXlog false the whole setup is skipped, and no exception is thrown even when no
        // context was set.
        if (isUseXlog()) {
            String pubKey = getPubKey();
            logDir = getLogPath();
            // setContext must be called first, since the context supplies the files directory for
            // the cache path.
            if (context == null) {
                throw new Exception("mContext need must be not null");
            }
            // The cache directory sits in the app's internal files dir as <filesDir>/xlog and is
            // separate from logDir.
            final String cacheDir = context.getFilesDir() + "/xlog";
            final String logFileName = getNamePrefix()
                    + LogFileUtils.getFileNameSuffix();
            Xlog xlog = new Xlog();
            // maxAliveTime is in seconds (604800 by default) and maxFileSize in bytes; neither is
            // applied when loadLib is false.
            if (loadLib) {
                xlog.setMaxAliveTime(0, maxAliveTime);
                xlog.setMaxFileSize(0, maxFileSize);
            }
            android.util.Log.d(TAG, "initXlog open console log:" + openConsoleLog);
            // Opens the appender with the cache dir, logDir, the prefixed file name and pubKey,
            // passing loadLib through unchanged.
            Xlog.open(loadLib, 0, 0, cacheDir, logDir, logFileName, pubKey);
            xlog.setConsoleLogOpen(0, openConsoleLog);
            Log.setLogImp(new Xlog());
        }
    }

    public void close() {
        // Closes the appender that initXlog opened, reached through the static Log facade.
        Log.appenderClose();
    }

    public void flushSync(boolean isSync) {
        Log.appenderFlushSync(isSync);
    }

    /**
     * s-log日志level
     *
     * @param level
     */
    public void setLogLevel(int level) {
        SLog.debug(TAG, "set log level:" + level);
        // Negative levels leave minLevel unchanged; there is no upper bound, so NONE (6) makes
        // isLoggable false for every level up to FATAL (5), and the change is static and shared.
        if (level < 0) {
            return;
        }
        minLevel = level;
    }
}
