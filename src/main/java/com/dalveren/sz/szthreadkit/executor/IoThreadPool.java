/*
 * Holds one lazily created ThreadPoolExecutor for blocking I/O work, whose threads exit after 30
 * idle seconds so the pool can shrink to none.
 */
package com.dalveren.sz.szthreadkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.sz.log.SzLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IoThreadPool {
    // 获取cpu数
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    // 核心缓存线程数量
	private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    // 最大线程池数量：cpu数 * 2 + 1
    private static final int maxPoolSize = 2 * cpuCount + 1;

    // 池内保持时间：30秒
    private static final int keepAliveSeconds = 30;

    private static final TimeUnit timeUnit = TimeUnit.SECONDS;

    // 阻塞队列
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    // 全局单例
    private static volatile ThreadPoolExecutor executor;

    /**
     * The executor is built with maxPoolSize, twice the processor count plus one, as both core and
     * maximum size; because the queue is unbounded, threads are added only up to that size, for
     * example 9 with 4 processors, and further tasks wait in FIFO order.
     */
    public static ThreadPoolExecutor getExecutor() {

        if (executor == null) {
            synchronized (IoThreadPool.class) {
                        if (executor == null) {
                            executor = new ThreadPoolExecutor(
                                    maxPoolSize,
                                    maxPoolSize,
                                    keepAliveSeconds,
                                    timeUnit,
                                    workQueue,
                                    new IoThreadFactory());
                            // Lets even core threads stop after keepAliveSeconds idle, so an idle
                            // app holds no I/O threads; the next submitted task starts a new one.
                            executor.allowCoreThreadTimeOut(true);
                        }
                    }
            }
                return executor;
    }

    public static class IoThreadFactory implements ThreadFactory {

        private IoThreadFactory() {

        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Same naming by creation millisecond and null-on-failure result as the CPU pool's
            // factory, with an IO prefix.
            long ts = System.currentTimeMillis();
			SzLog.logObject("sz_thread_io: new thread -ts-" + ts);
            Thread thread = null;
            try {
                thread = new Thread(r, "SZ_Thread_IO #ts-" + ts);
            } catch (Throwable t) {
                SzLog.logWithOptions(t, "SZ_Thread_IO create error", false, true);
            }
            return thread;
        }
    }
}
