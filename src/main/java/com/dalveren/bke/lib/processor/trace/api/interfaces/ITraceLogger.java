/*
 * Single-method sink that accepts one trace log string.
 */
package com.dalveren.bke.lib.processor.trace.api.interfaces;

public interface ITraceLogger {
    void log(String content);
}
