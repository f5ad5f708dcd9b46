package com.dalveren.bke.lib.livechatbase;

public class LogProvider {
    private static Logger2 defaultLogger = new LogcatLogger();
    private static Logger2 logger;

    public LogProvider() {
    }

    public static Logger2 getLogger() {
        // Falls back to logcat when setLogger was given null.
        if (logger == null) {
            logger = defaultLogger;
        }

        return logger;
    }

    /**
     * Accepts null, in which case getLogger returns the logcat default.
     */
    public static void setLogger(Logger2 newLogger) {
        logger = newLogger;
    }

    static {
        logger = defaultLogger;
    }
}
