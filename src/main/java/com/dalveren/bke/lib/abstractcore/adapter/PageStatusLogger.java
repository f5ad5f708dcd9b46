/*
 * Holds one static notifyPageStatus hook that takes a LogListener and a message.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class PageStatusLogger {

    public static void notifyPageStatus(Logger.LogListener callback, String message) {
    }

}
