/*
 * Static logging facade with lazy setup. setContext only stores the application context, and the
 * first logging call after it runs init under a lock on SzLog.class. init decides loggable from
 * the package name and the debuggable flag, then builds the OrhanbutLogStrategy and the error and
 * crash reporters. Each log method asks ensureInitialized for a usable strategy and otherwise
 * falls back to a single Log.e warning. Error paths can also report the throwable through
 * ErrorReporter, append it to a size-capped error file through a lazily built ErrorWriter, and
 * forward it to CrashReporter.
 */
package com.dalveren.sz.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.log.orhanbut.OrhanbutLogStrategy;
import com.dalveren.sz.log.orhanbut.OrhanbutLogger;

/**
 * 日志工具。设置上下文后，首次打印日志时才初始化日志策略。
 */
public class SzLog {

    private static final String TAG = "Log";
    /**
     * Starts true so the first ensureInitialized call gets past its guard and reaches init. init
     * then replaces it with the isLoggable result, and once it is false every later
     * ensureInitialized returns false without retrying.
     */
    private static boolean loggable = true;
    /**
     * Application context from setContext. It is null until then, which keeps ensureInitialized
     * returning false and so keeps init from running.
     */
    private static Context appContext;
    /**
     * Built at most once by init under the class lock; volatile so the unlocked null check in
     * ensureInitialized sees a fully published instance.
     */
    @Nullable
    private static volatile LogTree strategy;
    /**
     * Created on the first saveToFile call with the same double-checked locking as strategy, so
     * only one writer exists.
     */
    private static volatile ErrorWriter diskLogger;
    /**
     * Both reporters are set by init and stay null if init never ran or their construction threw,
     * which is why each use checks for null.
     */
    private static ErrorReporter errorReporter;
    private static CrashReporter crashLogger;

    /**
     * Forwards the throwable to CrashReporter only and prints no log line. Before setContext, init
     * cannot run, crashLogger stays null and the call does nothing.
     */
    public static void logException(@NonNull Throwable tr) {
        ensureInitialized(false);
        if (crashLogger != null) {
            crashLogger.reportException(tr);
        }
    }

    /**
     * 记录error日志
     *
     * @param th      异常堆栈
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logError(@Nullable Throwable th, @NonNull String message, @Nullable Object... args) {
        // Plain error logging: both reporting flags are false, so nothing is reported or written
        // to the error file.
        ensureInitialized(false);
        logWithOptions(th, message, false, false, args);
    }

    /**
     * 记录error日志，可同时上报错误或异常
     *
     * @param th          异常堆栈
     * @param saveError   是否上报并保存Error
     * @param logANR      是否上报异常
     * @param message     消息
     * @param args        消息占位对象
     */
    public static void logWithOptions(@Nullable Throwable th, @NonNull String message, boolean saveError, boolean logANR, @Nullable Object... args) {
        // The strategy is read only after ensureInitialized reports it usable; otherwise the
        // fallback prints the init warning. Each leveled method below follows the same pattern.
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.error(th, message, args);
        }
        // Reporting runs after the log line and inside a catch-all, so a failing reporter or file
        // write does not propagate to the caller.
        try {
            // saveError needs both loggable and an ErrorReporter. When both hold, the throwable is
            // reported first and then appended to the error file.
            if (loggable && saveError) {
                ErrorReporter reporter = errorReporter;
                if (reporter != null) {
                    reporter.report(th, message);
                    saveToFile(th);
                }
            }
            // logANR does not depend on loggable: CrashReporter receives the throwable whenever
            // init has created it.
            if (logANR) {
                CrashReporter crashReporter = crashLogger;
                if (crashReporter != null) {
                    crashReporter.reportException(th);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logInfo(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.info(message, args);
        }
    }

    /**
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logVerbose(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.verbose(message, args);
        }
    }

    /**
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logDebug(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.debug(message, args);
        }
    }

    /**
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logWtf(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.wtf(message, args);
        }
    }

    /**
     * 初始化时强制创建日志策略
     *
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logForced(@NonNull String message, @Nullable Object... args) {
        // Passing true lets init build the strategy even when isLoggable is false, but only if
        // this call is the one that runs init. In that case init leaves loggable false, so later
        // ordinary calls fall back. This method still prints through fatal because it reads
        // strategy directly instead of using the return value.
        ensureInitialized(true);
        LogTree logger = strategy;
        if (logger != null) {
            logger.fatal(message, args);
        } else {
            fallbackLogger();
        }
    }

    public static void logObject(@Nullable Object object) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.logObject(object);
        }
    }

    /**
     * @param jsonFromServer 消息
     */
    public static void logJson(@Nullable String jsonFromServer) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.json(jsonFromServer);
        }
    }

    /**
     * @param xmlFromServer 消息
     */
    public static void logXml(@Nullable String xmlFromServer) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.xml(xmlFromServer);
        }
    }


    /**
     * @param message 消息
     * @param args    消息占位对象
     */
    public static void logWarning(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.warn(message, args);
        }
    }

    /**
     * Logs an error message under the given tag.
     */
    public static void error(@Nullable String tag, @NonNull String message) {
        // Goes through tag, so before initialization the fallback warning is printed and the
        // message is then dropped by a NoOpLogger.
        tag(tag).error(null, message);
    }

    /**
     * Takes the same route as logInfo and ends in strategy.info.
     */
    public static void logNotice(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.info(message, args);
        }
    }

    /**
     * @param message 消息日志
     * @param args    消息占位对象
     */
    public static void logFatal(@NonNull String message, @Nullable Object... args) {
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            fallbackLogger();
        } else {
            logger.fatal(message, args);
        }
    }

    /**
     * 上报错误并保存到error日志
     *
     * @param throwable 异常堆栈
     * @param message   消息
     */
    public static void reportError(@NonNull Throwable throwable, @Nullable String message) {
        // Unlike logWithOptions, this needs only a usable strategy and an ErrorReporter, not a
        // saveError flag. The report is followed by an append to the error file.
        if (ensureInitialized(false)) {
            if (errorReporter == null) {
                return;
            }
            errorReporter.report(throwable, message);
            saveToFile(throwable);
        }
    }

    /**
     * Called only from ensureInitialized while it holds the class lock. The two try blocks are
     * separate, so a failure while building the strategy still leaves the reporters created, and
     * the reverse.
     */
    private static void init(@NonNull Context context, boolean forceDebugLog) {
        try {
            loggable = isLoggable(context);
            if (forceDebugLog || loggable) {
                strategy = new OrhanbutLogStrategy(context, true);
            }
        } catch (Throwable tr) {
            Log.e(TAG, "init log failed", tr);
            // A failed strategy build disables logging for the rest of the process, because
            // ensureInitialized checks loggable first.
            loggable = false;
        }
        try {
            errorReporter = new ErrorReporter(context);
            crashLogger = new CrashReporter();
        } catch (Throwable th) {
            Log.e(TAG, "init log failed", th);
        }
    }

    /**
     * @param tag 日志Tag
     */
    public static TaggedLogger tag(@Nullable String tag) {
        // Returns a TaggedLogger the caller may keep. When no strategy is available it is a fresh
        // NoOpLogger, so messages sent to it are discarded even if initialization succeeds later.
        LogTree logger = ensureInitialized(false) ? strategy : null;
        if (logger == null) {
            return fallbackLogger();
        } else {
            return logger.withTag(tag);
        }
    }

    /**
     * 未初始化时返回不输出任何内容的Logger
     */
    private static TaggedLogger fallbackLogger() {
        // Printed on every call that falls back, including calls made after init decided the build
        // is not loggable.
        Log.e(TAG, "Please call init first.");
        return new OrhanbutLogger.NoOpLogger();
    }

    /**
     * 按需初始化日志策略，返回日志策略是否可用
     */
    private static boolean ensureInitialized(boolean forceInit) {
        // Checked before appContext, so a build found not loggable never reaches the lock again.
        if (!loggable) {
            return false;
        }
        if (appContext == null) {
            return false;
        }
        // Double-checked locking: the outer check skips the lock once a strategy exists, and the
        // inner one keeps two racing threads from both running init.
        if (strategy == null) {
            synchronized (SzLog.class) {
                if (strategy == null) {
                    init(appContext, forceInit);
                }
            }
            // False when init left strategy null. That happens when the build is not loggable and
            // forceInit was false, or when building the strategy threw.
            return strategy != null;
        }
        return true;
    }


    private static void saveToFile(Throwable th) {
        if (diskLogger == null) {
            synchronized (SzLog.class) {
                if (diskLogger == null) {
                    // Reached only after ensureInitialized succeeded or an ErrorReporter exists,
                    // and both need init to have run with appContext set. The size cap of 512000
                    // bytes is 500 KiB.
                    diskLogger = new ErrorWriter.ErrorWriterBuilder(appContext)
                            .setMaxSizeBytes(512000L)
                            .setName("error").build();
                }
            }
        }
        // Read outside the lock; volatile makes a writer built by another thread visible in full.
        diskLogger.writeReport(th, null);
    }

    /**
     * debug包和*.int包都会打印日志
     */
    private static boolean isLoggable(Context context) {
        // A null context counts as not loggable. init never passes null, because ensureInitialized
        // checks appContext first.
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        // For example, a package named app.demo.int logs even in a release build, while app.demo
        // logs only if debuggable.
        boolean isIntPackage = packageName.endsWith(".int");
        boolean isDebuggable = false;
        try {
            // If reading the flag throws, the build is treated as not debuggable and only the
            // package suffix decides.
            isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            Log.d(TAG, "checkLoggable: ", e);
        }
        return isIntPackage || isDebuggable;
    }

    /**
     * @param context 上下文
     */
    public static void setContext(Context context) {
        // A null context is ignored and keeps any earlier one.
        if (context == null) {
            return;
        }
        // Only the application context is kept, not the caller's context. Changing the context
        // after init has run does not rebuild the strategy or the reporters.
        SzLog.appContext = context.getApplicationContext();
    }
}
