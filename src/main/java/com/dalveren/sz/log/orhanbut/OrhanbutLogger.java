package com.dalveren.sz.log.orhanbut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.g;
import com.orhanobut.logger.m;
import com.dalveren.sz.log.Logger2;

/**
 * Adapts an m to Logger2. Apart from addAdapter and tag, every call is wrapped in try/catch that
 * only prints the stack trace, so an exception from the delegate never reaches the caller.
 */
public class OrhanbutLogger extends Logger2 {

    /**
     * Non-null by contract; the constructor does not check it.
     */
    @NonNull private m logger;

    public OrhanbutLogger(@NonNull m logger) {
        this.logger = logger;
    }

    @Override
    public void error(@Nullable Throwable e, @NonNull String message, @Nullable Object... args) {
        try {
            logger.ˎ(e, message, args);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void debug(@NonNull String message, @Nullable Object... args) {
        try {
            logger.ʻ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void json(@Nullable String json) {
        try {
            logger.ᐝ(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verbose(@NonNull String message, @Nullable Object... args) {
        try {
            logger.ͺ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        try {
            logger.ʾ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void warning(@NonNull String message, @Nullable Object... args) {
        try {
            logger.ˏ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        try {
            logger.ι(xml);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addAdapter(@NonNull g adapter) {
        logger.ˈ(adapter);
    }

    @Override
    public void clear() {
        try {
            logger.ʿ();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public OrhanbutLogger tag(@Nullable String tag) {
        // Builds a new wrapper around the result of ʽ and leaves this instance's delegate
        // unchanged.
        return new OrhanbutLogger(logger.ʽ(tag));
    }

    @Override
    public void logObject(@Nullable Object object) {
        try {
            logger.ʼ(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        try {
            logger.ˊ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void log2(int logType, @Nullable String tag, @Nullable String message,
                     @Nullable Throwable throwable) {
        // logType is passed straight through as the priority argument of log.
        try {
            logger.log(logType, tag, message, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fatal(@NonNull String message, @Nullable Object... args) {
        try {
            logger.ˋ(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returned by SzLog when it is not initialized. All overrides but ʽ have empty bodies, so
     * every message, adapter and clear call is discarded.
     */
    public static class NoOpLogger extends OrhanbutLogger {
        
        public NoOpLogger() {
            // A fresh anonymous m is created per NoOpLogger, and SzLog creates one NoOpLogger on
            // every fallback call.
            super(new m() {
                @Override
                public m ʽ(@Nullable String tag) {
                    return null;
                }

                @Override
                public void ˈ(@NonNull g adapter) {

                }

                @Override
                public void log(int priority, @Nullable String tag, @Nullable String message,
                    @Nullable Throwable t) {
                    
                }

                @Override
                public void ʻ(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void ˋ(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void ͺ(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void ʾ(@NonNull String message, @Nullable Object... args) {

                }

                @Override
                public void ˏ(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void ˊ(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void ˎ(@Nullable Throwable throwable, @NonNull String message,
                    @Nullable Object... args) {
                    
                }

                @Override
                public void ι(@Nullable String xml) {
                    
                }

                @Override
                public void ᐝ(@Nullable String json) {
                    
                }

                @Override
                public void ʼ(@Nullable Object object) {
                    
                }

                @Override
                public void ʿ() {

                }
            });
        }
    }
}
