/*
 * Logging strategy built on the orhanobut Logger's static API. The constructor registers a console
 * adapter with a pretty format and a disk adapter whose CSV format hands lines to a NetworkConfig.
 * Each log method then calls the matching Logger static method. The adapters live in Logger's
 * global list, so they shape the output of every later Logger call, not just calls made through
 * this instance. Each logging call except withTag is wrapped in a catch-all that prints the stack
 * trace, so a failure inside Logger does not reach the caller.
 */
package com.dalveren.sz.log.orhanbut;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.dalveren.sz.log.LogTree;
import com.dalveren.sz.log.TaggedLogger;

/**
 * 使用orhanbut的Logger打印日志
 * 打印操作都try/catch防止异常影响业务
 */

public class OrhanbutLogStrategy implements LogTree {

    private static final String TAG = "OrhanbutStrategy";

    /**
     * Each construction registers two adapters with Logger. Both share the loggable flag, which cannot
     * change afterwards. The context is used only to build NetworkConfig.
     */
    public OrhanbutLogStrategy(Context context, boolean loggable) {
        // Console format: no thread line, methodCount 0 so no call-site lines are printed,
        // methodOffset 7 and tag SZ.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(7)
            .tag("SZ")
            .build();
        // Adding the adapter to Logger's global list is what makes the static calls below print.
        // Each further construction adds another pair of adapters.
        LoggableFormatAdapter adapter = new LoggableFormatAdapter(loggable, formatStrategy);
        Logger.addLogAdapter(adapter);

        // The disk side uses the CSV format with the same SZ tag. Where its lines go is left to
        // the NetworkConfig built from the context.
        CsvFormatStrategy strategy = CsvFormatStrategy.newBuilder().tag("SZ")
            .logStrategy(new NetworkConfig(context))
            .build();
        // Both adapters get the same loggable flag, so console and disk output are switched on or
        // off together.
        LoggableDiskAdapter diskAdapter = new LoggableDiskAdapter(loggable, strategy);
        Logger.addLogAdapter(diskAdapter);
    }

    @Override
    public void log(int priority, @Nullable String tag, @Nullable String message,
                    @Nullable Throwable t) {
        try {
            Logger.log(priority, tag, message, t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verbose(@NonNull String message,@Nullable Object... args) {
        try {
            Logger.v(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logObject(@Nullable Object object) {
        try {
            // Goes to the object overload of Logger.d rather than the format-string one, so no
            // args are applied.
            Logger.d(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public TaggedLogger withTag(@Nullable String tag) {
        // Not wrapped in try/catch. The returned OrhanbutLogger wraps the Printer from Logger.t
        // and guards its own calls.
        return new OrhanbutLogger(Logger.t(tag));
    }

    @Override
    public void fatal(@NonNull String message, @Nullable Object... args) {
        try {
            // fatal has no level of its own and is printed at error level without a throwable.
            Logger.e(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void debug(@NonNull String message, @Nullable Object... args) {
        try {
            Logger.d(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        try {
            Logger.i(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(@Nullable Throwable throwable, @NonNull String message,
                      @Nullable Object... args) {
        try {
            // The throwable may be null and is passed on as given, together with the message and
            // args.
            Logger.e(throwable, message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void warn(@NonNull String message, @Nullable Object... args) {
        try {
            Logger.w(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        try {
            Logger.wtf(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void json(@Nullable String json) {
        try {
            Logger.json(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        try {
            Logger.xml(xml);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Console adapter whose output depends only on the flag given at construction.
     */
    public static class LoggableFormatAdapter extends AndroidLogAdapter {

        private boolean loggable = false;

        /**
         * Without a strategy, the implicit super call keeps AndroidLogAdapter's default format.
         */
        public LoggableFormatAdapter(boolean loggable) {
            this.loggable = loggable;
        }

        public LoggableFormatAdapter(boolean loggable, @NonNull FormatStrategy strategy) {
            super(strategy);
            this.loggable = loggable;
        }

        @Override
        public boolean isLoggable(int priority, @Nullable String tag) {
            // Ignores priority and tag: with true every level passes, and with false nothing
            // passes.
            return loggable;
        }
    }

    /**
     * Disk counterpart of LoggableFormatAdapter with the same all-or-nothing flag.
     */
    public static class LoggableDiskAdapter extends DiskLogAdapter {

        private boolean loggable = false;

        /**
         * Without a strategy, DiskLogAdapter's default format is used and no NetworkConfig is
         * involved.
         */
        public LoggableDiskAdapter(boolean loggable) {
            this.loggable = loggable;
        }

        public LoggableDiskAdapter(boolean loggable, @NonNull FormatStrategy strategy) {
            super(strategy);
            this.loggable = loggable;
        }

        @Override
        public boolean isLoggable(int priority, @Nullable String tag) {
            // Same rule as the console adapter: priority and tag are not consulted.
            return loggable;
        }
    }
}
