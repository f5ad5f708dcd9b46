/*
 * Generic page-monitor sink over a page type T. The abstract callbacks take a name, object, flag
 * or time, and the defaults map the page lifecycle onto them. onPageCreate takes T and reaches
 * startMonitor(T), while the appear and disappear forms accept any Object and reach onObject or
 * onObjectNamed together with the page name.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public interface ValueSink<T> {

    void onNamedValue(String value, long flag);

    void startMonitor(T page, long duration);

    void startMonitor(T page, long duration, int type);

    void startMonitor(T page);

    void onObject(Object value, String extraInfo);

    void onFlag(boolean flag);

    void onObjectNamed(Object value, String extraInfo);

    void onMessage(String value);

    void onWarning(String value);

    void onTime(long value);

    void onError(String value);

    void onNamedFlag(String value, boolean flag);

    // The call forms used across the app for the page monitor.

    /**
     * Whether the page shows its loading state.
     */
    default void setLoadingVisible(String pageName, boolean loading) {
        // The page name and loading flag go to onNamedFlag unchanged.
        onNamedFlag(pageName, loading);
    }

    /**
     * The time goes unchanged into onNamedValue's long parameter.
     */
    default void recordNavigationStart(String pageName, long time) {
        onNamedValue(pageName, time);
    }

    default void onPageCreate(T page) {
        startMonitor(page);
    }

    /**
     * onPageAppear and monitorAppear are interchangeable, since both call onObject.
     */
    default void onPageAppear(Object page, String pageName) {
        onObject(page, pageName);
    }

    default void monitorAppear(Object page, String pageName) {
        onObject(page, pageName);
    }

    /**
     * onPageDisappear and monitorDisappear both call onObjectNamed.
     */
    default void onPageDisappear(Object page, String pageName) {
        onObjectNamed(page, pageName);
    }

    default void monitorDisappear(Object page, String pageName) {
        onObjectNamed(page, pageName);
    }

    /**
     * The page's main thread went idle.
     */
    default void onPageIdle(String pageName) {
        // The idle event travels through onError, so onError receives it from both onPageIdle and
        // markPageIdle with only the page name.
        onError(pageName);
    }

    default void markPageIdle(String pageName) {
        onError(pageName);
    }

    /**
     * The page first got the window focus.
     */
    default void onPageFocus(String pageName) {
        // Page focus travels through onWarning.
        onWarning(pageName);
    }

    /**
     * onPageStop and stopMonitor both end in onMessage with the page name.
     */
    default void onPageStop(String pageName) {
        onMessage(pageName);
    }

    default void stopMonitor(String pageName) {
        onMessage(pageName);
    }
}
