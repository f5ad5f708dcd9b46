package com.dalveren.bke.digitalbank.log;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.pert.log.PertLogger;

/**
 * Writes the start-up task runtime's log to SLog.
 */
public class PertLogAdapter implements PertLogger {

    @Override
    public void info(String tag, String msg) {
        SLog.info(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        SLog.errorThrowable(tag, msg, throwable);
    }
}
