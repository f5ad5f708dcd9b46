package com.dalveren.bke.lib.apm.log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import xcrash.h;

/**
 * Each method passes its tag, message and throwable unchanged to the method of the same name on
 * AdapterCore.getLogHandler(). The handler is looked up on every call, so a handler replaced later
 * takes effect at once.
 */
public class ApmLogBridge implements h {
    @Override
    public void ʻ(String tag, String s) {
        AdapterCore.getLogHandler().ʻ(tag, s);
    }

    @Override
    public void ʼ(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().ʼ(tag, s, throwable);
    }

    @Override
    public void ʽ(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().ʽ(tag, s, throwable);
    }

    @Override
    public void ˊ(String tag, String s) {
        AdapterCore.getLogHandler().ˊ(tag, s);
    }

    @Override
    public void ˋ(String tag, String s) {
        AdapterCore.getLogHandler().ˋ(tag, s);
    }

    @Override
    public void ˎ(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().ˎ(tag, s, throwable);
    }

    @Override
    public void ˏ(String tag, String s) {
        AdapterCore.getLogHandler().ˏ(tag, s);
    }

    @Override
    public void ͺ(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().ͺ(tag, s, throwable);
    }

    @Override
    public void ι(String tag, String s, Throwable throwable) {
        AdapterCore.getLogHandler().ι(tag, s, throwable);
    }

    @Override
    public void ᐝ(String tag, String s) {
        AdapterCore.getLogHandler().ᐝ(tag, s);
    }
}
