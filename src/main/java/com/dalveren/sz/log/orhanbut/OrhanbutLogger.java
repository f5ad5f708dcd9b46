/*
 * Adapts one orhanobut Printer to the TaggedLogger API by forwarding each method to the Printer
 * method of the same meaning. Both fatal and error map to e, and logObject maps to the object
 * overload of d. Tagging never changes an existing wrapper: tag returns a new wrapper around the
 * tagged Printer. NoOpLogger supplies a Printer whose output methods are empty and whose t returns
 * itself. SzLog uses it to hand out a working logger before initialization.
 */
package com.dalveren.sz.log.orhanbut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Printer;
import com.dalveren.sz.log.TaggedLogger;

/**
 * Adapts a Printer to TaggedLogger. Apart from addAdapter and tag, every call is wrapped in try/catch that
 * only prints the stack trace, so an exception from the delegate never reaches the caller.
 */
public class OrhanbutLogger extends TaggedLogger {

    /**
     * Receives every call, is assigned once in the constructor and is never replaced.
     */
    @NonNull private Printer logger;

    /**
     * The Printer is stored as given, so adding or clearing adapters through this wrapper also
     * affects every other holder of the same Printer.
     */
    public OrhanbutLogger(@NonNull Printer logger) {
        this.logger = logger;
    }

    /**
     * Forwards to the Printer overload that takes a throwable, with message and args unchanged.
     */
    @Override
    public void error(@Nullable Throwable e, @NonNull String message, @Nullable Object... args) {
        try {
            logger.e(e, message, args);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void debug(@NonNull String message, @Nullable Object... args) {
        try {
            logger.d(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void json(@Nullable String json) {
        try {
            logger.json(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verbose(@NonNull String message, @Nullable Object... args) {
        try {
            logger.v(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        try {
            logger.i(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Named warning here but forwards to Printer.w, the same level SzLog reaches through warn on
     * its strategy.
     */
    @Override
    public void warning(@NonNull String message, @Nullable Object... args) {
        try {
            logger.w(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        try {
            logger.xml(xml);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Not guarded, so an exception from the Printer reaches the caller.
     */
    @Override
    public void addAdapter(@NonNull LogAdapter adapter) {
        logger.addAdapter(adapter);
    }

    /**
     * Clears the adapters of the shared Printer, so every holder of it is affected, not only this
     * wrapper.
     */
    @Override
    public void clear() {
        try {
            logger.clearLogAdapters();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Not guarded. The return type is narrowed to OrhanbutLogger, so callers can keep chaining
     * without a cast.
     */
    @Override
    public OrhanbutLogger tag(@Nullable String tag) {
        // Builds a new wrapper around the result of t and leaves this instance's delegate
        // unchanged.
        return new OrhanbutLogger(logger.t(tag));
    }

    /**
     * Uses the object overload of d, not the format-string one, so there are no args to apply.
     */
    @Override
    public void logObject(@Nullable Object object) {
        try {
            logger.d(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        try {
            logger.wtf(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes priority, tag, message and throwable straight to Printer.log, with no format args
     * involved.
     */
    @Override
    public void log(int logType, @Nullable String tag, @Nullable String message,
                     @Nullable Throwable throwable) {
        try {
            logger.log(logType, tag, message, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no separate fatal level: the message goes out at error level without a throwable.
     */
    @Override
    public void fatal(@NonNull String message, @Nullable Object... args) {
        try {
            logger.e(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returned by SzLog when it is not initialized. All overrides but t have empty bodies, so
     * every message, adapter and clear call is discarded.
     */
    public static class NoOpLogger extends OrhanbutLogger {
        
        public NoOpLogger() {
            // A fresh anonymous Printer is created per NoOpLogger, and SzLog creates one NoOpLogger on
            // every fallback call.
            super(new Printer() {
                // Returning this means tag on a NoOpLogger yields a plain OrhanbutLogger around
                // the same silent Printer, so tagged output is discarded too.
                @Override
                public Printer t(@Nullable String tag) {
                    return this;
                }

                // Adapters are not stored, so addAdapter cannot turn a NoOpLogger into one that
                // prints.
                @Override
                public void addAdapter(@NonNull LogAdapter adapter) {

                }

                // This and each output method below has an empty body and never looks at its
                // level, tag, message or throwable.
                @Override
                public void log(int priority, @Nullable String tag, @Nullable String message,
                    @Nullable Throwable t) {
                    
                }

                @Override
                public void d(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void e(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void v(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void i(@NonNull String message, @Nullable Object... args) {

                }

                @Override
                public void w(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void wtf(@NonNull String message, @Nullable Object... args) {
                    
                }

                @Override
                public void e(@Nullable Throwable throwable, @NonNull String message,
                    @Nullable Object... args) {
                    
                }

                @Override
                public void xml(@Nullable String xml) {
                    
                }

                @Override
                public void json(@Nullable String json) {
                    
                }

                @Override
                public void d(@Nullable Object object) {
                    
                }

                // There is nothing to clear, since no adapters are ever kept.
                @Override
                public void clearLogAdapters() {

                }
            });
        }
    }
}
