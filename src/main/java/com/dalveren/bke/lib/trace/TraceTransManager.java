/*
 * Forwards trace messages through a lazily created, double-checked singleton to whichever
 * ITraceLogger setTraceHandler last stored; with no handler set, messages are dropped.
 */
package com.dalveren.bke.lib.trace;

import com.dalveren.bke.lib.processor.trace.api.interfaces.ITraceLogger;

public class TraceTransManager {

    private static volatile TraceTransManager mInstance;

    private ITraceLogger mTraceHandler;

    public static TraceTransManager get() {
        if (mInstance == null) {
            synchronized (TraceTransManager.class) {
                if (mInstance == null) {
                    mInstance = new TraceTransManager();
                }
            }
        }
        return mInstance;
    }

    private void handleTrace(String msg) {
        // Read into a local once so a handler cleared between the null check and the call cannot
        // cause a null dereference.
        ITraceLogger handler = mTraceHandler;
        if (handler != null) {
            handler.log(msg);
        }
    }

    public void setTraceHandler(ITraceLogger iTraceLogger) {
        mTraceHandler = iTraceLogger;
    }

    public static void invokeHandleTrace(String msg) {
        TraceTransManager.get().handleTrace(msg);
    }
}
