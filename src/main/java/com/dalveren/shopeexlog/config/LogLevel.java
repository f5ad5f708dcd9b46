package com.dalveren.shopeexlog.config;

/**
 * Ordered by rising severity. A level passes isLoggable when it is at or above minLevel, so NONE
 * (6) blocks VERBOSE to FATAL.
 */
public interface LogLevel {
    int VERBOSE = 0;  //Priority constant for the println method; use Log.v.
    int DEBUG = 1;  //Priority constant for the println method; use Log.d.
    int INFO = 2;  //Priority constant for the println method; use Log.i.
    int WARN = 3;  //Priority constant for the println method; use Log.w.
    int ERROR = 4;  //Priority constant for the println method; use Log.e.
    int FATAL = 5;  //s-log level of fatal.
    int NONE = 6;  //donnot print anything.
}
