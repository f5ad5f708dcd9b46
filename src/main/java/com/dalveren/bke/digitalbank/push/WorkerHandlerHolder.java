/*
 * Holds a single background Handler whose HandlerThread, named "worker-thread", is created and
 * started in the static initializer on first use of the class. Posted tasks run one at a time on
 * that thread.
 */
package com.dalveren.bke.digitalbank.push;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class WorkerHandlerHolder {
    public final static Handler workerHandler;

    static {
        HandlerThread mWorkerThread = new ThreadUtil.NamedHandlerThread("worker-thread");
        mWorkerThread.start();
        workerHandler = new Handler(mWorkerThread.getLooper());
    }
}
