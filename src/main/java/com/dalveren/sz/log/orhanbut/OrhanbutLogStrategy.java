package com.dalveren.sz.log.orhanbut;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.d;
import com.orhanobut.logger.f;
import com.orhanobut.logger.j;
import com.orhanobut.logger.l;
import com.dalveren.sz.log.LogTree;
import com.dalveren.sz.log.Logger2;

/**
 * 使用orhanbut的Logger打印日志
 * 打印操作都try/catch防止异常影响业务
 */

public class OrhanbutLogStrategy implements LogTree {

    private static final String TAG = "OrhanbutStrategy";

    /**
     * Each construction registers two adapters with j. Both share the loggable flag, which cannot
     * change afterwards. The context is used only to build NetworkConfig.
     */
    public OrhanbutLogStrategy(Context context, boolean loggable) {
        l formatStrategy = l.ι()
            .ᐝ(false)
            .ˎ(0)
            .ˏ(7)
            .ʻ("SZ")
            .ˊ();
        LoggableFormatAdapter adapter = new LoggableFormatAdapter(loggable, formatStrategy);
        j.ˊ(adapter);

        com.orhanobut.logger.c strategy = com.orhanobut.logger.c.ˋ().ᐝ("SZ")
            .ˏ(new NetworkConfig(context))
            .ˊ();
        LoggableDiskAdapter diskAdapter = new LoggableDiskAdapter(loggable, strategy);
        j.ˊ(diskAdapter);
    }

    @Override
    public void log(int priority, @Nullable String tag, @Nullable String message,
                    @Nullable Throwable t) {
        try {
            j.ͺ(priority, tag, message, t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verbose(@NonNull String message,@Nullable Object... args) {
        try {
            j.ʼ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logObject(@Nullable Object object) {
        try {
            j.ˎ(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The tagged logger is a separate wrapper. Calls on it go through OrhanbutLogger's own
     * try/catch rather than this class's.
     */
    @Override
    public Logger2 withTag(@Nullable String tag) {
        return new OrhanbutLogger(j.ʾ(tag));
    }

    @Override
    public void fatal(@NonNull String message, @Nullable Object... args) {
        try {
            j.ˈ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void debug(@NonNull String message, @Nullable Object... args) {
        try {
            j.ˏ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        try {
            j.ᐝ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(@Nullable Throwable throwable, @NonNull String message,
                      @Nullable Object... args) {
        try {
            j.ʻ(throwable, message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void warn(@NonNull String message, @Nullable Object... args) {
        try {
            j.ˉ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        try {
            j.ʿ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void json(@Nullable String json) {
        try {
            j.ˌ(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        try {
            j.ʽ(xml);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes or blocks messages using only the flag given at construction.
     */
    public static class LoggableFormatAdapter extends com.orhanobut.logger.a_2 {

        private boolean loggable = false;

        /**
         * Uses the superclass's no-argument constructor, so no strategy is supplied.
         */
        public LoggableFormatAdapter(boolean loggable) {
            this.loggable = loggable;
        }

        public LoggableFormatAdapter(boolean loggable, @NonNull f strategy) {
            super(strategy);
            this.loggable = loggable;
        }

        /**
         * Ignores priority and tag, so either every message passes or none does.
         */
        @Override
        public boolean ˊ(int priority, @Nullable String tag) {
            return loggable;
        }
    }

    public static class LoggableDiskAdapter extends d {

        /**
         * The initial false is always overwritten by both constructors.
         */
        private boolean loggable = false;

        public LoggableDiskAdapter(boolean loggable) {
            this.loggable = loggable;
        }

        public LoggableDiskAdapter(boolean loggable, @NonNull f strategy) {
            super(strategy);
            this.loggable = loggable;
        }

        /**
         * Same fixed rule as LoggableFormatAdapter: priority and tag are ignored and only the
         * construction-time flag decides.
         */
        @Override
        public boolean ˊ(int priority, @Nullable String tag) {
            return loggable;
        }
    }
}
