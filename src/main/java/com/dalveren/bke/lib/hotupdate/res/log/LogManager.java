/*
 * Holds the shared LogHandler, AndroidLogHandler by default, replaceable through setLogHandler.
 */
package com.dalveren.bke.lib.hotupdate.res.log;

public class LogManager {
    public static  LogHandler logHandler = new AndroidLogHandler();

    public static void setLogHandler(LogHandler handler){
        logHandler = handler;
    }
}
