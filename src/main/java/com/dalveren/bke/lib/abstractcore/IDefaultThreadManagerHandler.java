package com.dalveren.bke.lib.abstractcore;

import android.os.Handler;
import android.os.Looper;

import com.dalveren.bke.lib.abstractcore.adapter.ThreadProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Default thread manager until one is adapted: one cached pool for IO and network work and a
 * handler on the main looper.
 */
public class IDefaultThreadManagerHandler implements ThreadProvider {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public ExecutorService getIoExecutor() {
        return executor;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public ExecutorService getNetExecutor() {
        return executor;
    }
}
