package com.dalveren.bke.lib.apm.log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import xcrash.ILogger;

/**
 * Each method passes its tag, message and throwable unchanged to the method of the same level on
 * AdapterCore.getLogHandler(). The handler is looked up on every call, so a handler replaced later
 * takes effect at once.
 */
public class ApmLogBridge implements ILogger {
    @Override
    public void v(String tag, String s) {
        AdapterCore.getLogHandler().v(tag, s);
    }

    @Override
    public void v(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().logVerboseError(tag, s, throwable);
    }

    @Override
    public void d(String tag, String s) {
        AdapterCore.getLogHandler().d(tag, s);
    }

    @Override
    public void d(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().d(tag, s, throwable);
    }

    @Override
    public void i(String tag, String s) {
        AdapterCore.getLogHandler().i(tag, s);
    }

    @Override
    public void i(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().logInfoError(tag, s, throwable);
    }

    @Override
    public void w(String tag, String s) {
        AdapterCore.getLogHandler().w(tag, s);
    }

    @Override
    public void w(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().w(tag, s, throwable);
    }

    @Override
    public void e(String tag, String s) {
        AdapterCore.getLogHandler().e(tag, s);
    }

    @Override
    public void e(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().e(tag, s, throwable);
    }
}
