/*
 * Supplies threads for shared code: one main-thread Handler, created at construction and reused,
 * plus AppThreads executors looked up on each call.
 */
package com.dalveren.bke.digitalbank.implement;

import android.os.Handler;
import android.os.Looper;

import com.dalveren.bke.lib.abstractcore.adapter.ThreadProvider;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.concurrent.ExecutorService;

public class ExecutorAdapter implements ThreadProvider {
    private final Handler mainHandler;

    public ExecutorAdapter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public ExecutorService getIoExecutor() {
        return AppThreads.getIoExecutor();
    }

    @Override
    public ExecutorService getNetExecutor() {
        // The network executor returned here is AppThreads' CPU executor, not a separate network
        // pool.
        return AppThreads.getCpuExecutor();
    }
}
