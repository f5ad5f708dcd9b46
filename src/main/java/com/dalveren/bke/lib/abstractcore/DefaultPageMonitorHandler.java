/*
 * Fallback page-monitor sink that records no metrics. Every callback only writes a fixed info
 * message through AdapterCore's log handler and ignores the page object and name.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ValueSink;

public class DefaultPageMonitorHandler implements ValueSink<Object> {
    private static final String TAG = "DefaultPageMonitorHandler";


    @Override
    public void startMonitor(Object page) {
        AdapterCore.getLogHandler().logInfo(TAG,"startMonitor");
    }

    @Override
    public void startMonitor(Object page, long duration, int type) {
        // Only the startMonitor overloads put their numeric arguments into the log text.
        AdapterCore.getLogHandler().logInfo(TAG,"startMonitor, duration: "+duration+", type: "+type);
    }

    @Override
    public void onMessage(String pageName) {
        // The logged label is fixed text that differs from the method name, so search logs by
        // these labels, not by callback names.
        AdapterCore.getLogHandler().logInfo(TAG,"stopMonitor");
    }

    @Override
    public void onWarning(String pageName) {
        AdapterCore.getLogHandler().logInfo(TAG,"setFirstOnWindowFocusEndTime");
    }

    @Override
    public void onObjectNamed(Object page, String pageName) {
        AdapterCore.getLogHandler().logInfo(TAG,"setOnPageDisAppear");
    }

    @Override
    public void onError(String pageName) {
        AdapterCore.getLogHandler().logInfo(TAG,"setIdleHandlerEndTime");
    }

    @Override
    public void onNamedFlag(String pageName, boolean isLoading) {
        // isLoading is not written out; only the label is logged.
        AdapterCore.getLogHandler().logInfo(TAG,"setIsLoading");
    }

    @Override
    public void onObject(Object page, String pageName) {
        AdapterCore.getLogHandler().logInfo(TAG,"setOnPageAppear");
    }

    @Override
    public void onFlag(boolean isPrintTree) {
        AdapterCore.getLogHandler().logInfo(TAG,"setNeedPrintViewTree");
    }

    @Override
    public void startMonitor(Object page, long duration) {
        AdapterCore.getLogHandler().logInfo(TAG,"startMonitor, duration: "+duration);
    }

    @Override
    public void onNamedValue(String pageName, long timeStamp) {
        AdapterCore.getLogHandler().logInfo(TAG,"setNavigationStart");
    }

    @Override
    public void onTime(long duration) {
        AdapterCore.getLogHandler().logInfo(TAG,"setLoadMaxDuration");
    }

}
