/*
 * Holds the process-wide Logger used by the live chat code, starting as a LogcatLogger; setLogger
 * swaps it, and getLogger falls back to that default whenever the field is null.
 */
package com.dalveren.bke.lib.livechatbase;

public class LogProvider {
    private static Logger defaultLogger = new LogcatLogger();
    private static Logger logger;

    public LogProvider() {
    }

    public static Logger getLogger() {
        if (logger == null) {
            logger = defaultLogger;
        }

        return logger;
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    static {
        logger = defaultLogger;
    }
}
