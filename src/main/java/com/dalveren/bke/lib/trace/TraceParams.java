package com.dalveren.bke.lib.trace;

/**
 * Gson form of a trace message: the scene to begin, the scene to end and the action to trace.
 */
public class TraceParams {
    public String beginScene;
    public String endScene;
    public String action;
}
