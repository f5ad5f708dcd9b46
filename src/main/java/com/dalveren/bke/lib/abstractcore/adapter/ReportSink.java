package com.dalveren.bke.lib.abstractcore.adapter;

public interface ReportSink {

    /**
     * key is untyped, so implementations decide which objects they accept.
     */
    void report(String explanation, String message, String message2, String id, Object key);

    void reportSimple(String explanation);
}
