package com.dalveren.bke.pert.log;

/**
 * Where PertManager writes what the tasks do.
 */
public interface PertLogger {

    void info(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);
}
