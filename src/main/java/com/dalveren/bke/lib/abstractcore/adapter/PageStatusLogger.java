package com.dalveren.bke.lib.abstractcore.adapter;

public final class PageStatusLogger {

    public static void notifyPageStatus(Logger2.LogListener callback, String message) {
    }

}
