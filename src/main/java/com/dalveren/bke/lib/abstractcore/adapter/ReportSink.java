/*
 * Reporting sink with two entry points: report takes five values, and reportSimple takes a single
 * event string. Every default forwards its arguments unchanged to one of the two.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public interface ReportSink {

    void report(String explanation, String message, String message2, String id, Object key);

    void reportSimple(String explanation);

    // The call forms used across the app: five arguments report a page event, one reports a
    // plain event.

    default void track(String pageType, String pageSection, String targetType, String operation, Object otherParam) {
        report(pageType, pageSection, targetType, operation, otherParam);
    }

    default void trackEvent(String pageType, String pageSection, String targetType, String operation, Object otherParam) {
        report(pageType, pageSection, targetType, operation, otherParam);
    }

    default void track(String event) {
        reportSimple(event);
    }

    default void trackEvent(String event) {
        reportSimple(event);
    }

    /**
     * log and info are also single-string aliases of reportSimple.
     */
    default void log(String event) {
        reportSimple(event);
    }

    default void info(String event) {
        reportSimple(event);
    }
}
