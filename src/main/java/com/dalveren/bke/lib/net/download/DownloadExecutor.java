/*
 * Runs download tasks on one shared pool. getInstance hands out the single instance, and
 * initExecutor (or either deprecated init, which just calls it) picks the pool. After that,
 * executeTask submits tasks and cancelTask marks and dequeues them; until a pool is set, both only
 * log a warning and return.
 */
package com.dalveren.bke.lib.net.download;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {

    private final static String TAG = "d";


    /**
     * These sizes are used only when the shared IO executor is not a ThreadPoolExecutor;
     * keepAliveTime is in milliseconds.
     */
    private final int corePoolSize = 3;
    private final int maximumPoolSize = 5;
    private final long keepAliveTime = 0;
    private ThreadPoolExecutor executor;

    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile DownloadExecutor instance;

    private DownloadExecutor() {
    }

    public static DownloadExecutor getInstance() {
        if (instance == null) {
            synchronized (DownloadExecutor.class) {
                if (instance == null) {
                    instance = new DownloadExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 四个参数的初始化
     *
     * @param corePoolSize            核心线程数
     * @param maximumPoolSize         最大线程数
     * @param keepAliveTime           保持时间（当前线程处于空闲状态时，保持多长时间会被被回收，不能是负数）
     * @param allowCoreThreadTimeOut  是否允许核心线程被回收(true 核心线程数会被回收)
     */
    @Deprecated
    public void init(int corePoolSize, int maximumPoolSize, long keepAliveTime, boolean
            allowCoreThreadTimeOut) {
         // The arguments are not passed on; initExecutor alone decides the pool settings.
         initExecutor();
    }

    public void cancelTask(DownloadTask task) {
        // Until initExecutor or init has run, every call is dropped with this warning.
        if (executor == null) {
            AdapterCore.getLogHandler().logWarning(TAG,
                    "The download thread pool must be initialized first ps DownLoadManager.getDownInstance().init(this,3,5,0);");
            return;
        }
        if (task != null && !executor.isShutdown()) {
            task.cancle();
            // Removal only succeeds while the task is still waiting in the queue; a task already
            // running stops only if its own run checks isCancle.
            executor.getQueue().remove(task);
        }
    }


    public void executeTask(DownloadTask task) {
        if (executor == null) {
            AdapterCore.getLogHandler().logWarning(TAG,
                    "The download thread pool must be initialized first ps DownLoadManager.getDownInstance().init(this,3,5,0);");
            return;
        }
        // A task cancelled before submission is skipped without notice, as is any task once the
        // pool is shut down.
        if (task != null && !task.isCancle() && !executor.isShutdown()) {
            executor.execute(task);
        }
    }

    public void initExecutor(){

        ExecutorService ioExecutor = AppThreads.getIoExecutor();
        if (ioExecutor instanceof ThreadPoolExecutor){
            executor = (ThreadPoolExecutor) ioExecutor;
        }else {
            // With an unbounded LinkedBlockingQueue, a ThreadPoolExecutor adds threads beyond the
            // core three only when the queue rejects a task, so extra tasks wait in the queue
            // rather than growing the pool toward five.
            executor = new ThreadPoolExecutor(corePoolSize,
                    maximumPoolSize,
                    keepAliveTime,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
    }

    /**
     * 三个参数的初始化
     *
     * @param corePoolSize    核心线程数
     * @param maximumPoolSize 最大线程数
     * @param keepAliveTime   保持时间（当前线程处于空闲状态时，保持多长时间会被被回收）
     */
    @Deprecated
    public void init(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        initExecutor();
    }
}
