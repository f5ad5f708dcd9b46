/*
 * Holds one static logPageDuration hook that takes a raw ValueSink, a page object, a duration and
 * a type.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class PageLogger {

    public static void logPageDuration(ValueSink callback, Object page, long duration, int type) {
    }

}
