package com.dalveren.bke.lib.abstractcore.adapter;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Supplies separate executors for IO and network work, plus a Handler for the main thread.
 */
public interface ThreadProvider {
    ExecutorService getIoExecutor();

    Handler getMainHandler();

    ExecutorService getNetExecutor();
}
