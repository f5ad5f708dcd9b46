/*
 * Holds one lazily created ThreadPoolExecutor for network calls, built on the first getExecutor
 * call under double-checked locking.
 */
package com.dalveren.sz.szthreadkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.sz.log.SzLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pool for network calls: at most 5 threads. Idle threads are kept for 120 seconds.
 */
public class NetworkThreadPool {

	// 核心缓存线程数量
	private static final int corePoolSize = 3;

	// 最大线程池数量
	private static final int maxPoolSize = 5;

	// 池内保持时间：120秒
	private static final int keepAliveSeconds = 120;

	private static final TimeUnit timeUnit = TimeUnit.SECONDS;

	// 阻塞队列
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

	// 全局单例
	private static volatile ThreadPoolExecutor executor;

	public static ThreadPoolExecutor getExecutor() {

		if (executor == null) {
			synchronized (NetworkThreadPool.class) {
				if (executor == null) {
					// Both core and maximum size receive maxPoolSize, so each of the first five
					// submissions starts its own thread and later tasks wait in FIFO order in the
					// unbounded queue.
					executor = new ThreadPoolExecutor(
							maxPoolSize,
							maxPoolSize,
							keepAliveSeconds,
							timeUnit,
							workQueue,
							new NetworkThreadFactory());
					// With core time-out allowed, every thread exits after 120 idle seconds, so a
					// quiet pool drops to zero threads.
					executor.allowCoreThreadTimeOut(true);
				}
			}
		}
		return executor;
	}

	public static class NetworkThreadFactory implements ThreadFactory {

		private NetworkThreadFactory() {

		}

		@Override
		public Thread newThread(@NonNull Runnable r) {
			// Thread names carry the creation millisecond; a failed construction is logged and
			// yields null, leaving the executor without that worker.
			long ts = System.currentTimeMillis();
			SzLog.logObject("sz_thread_network: new thread -ts-" + ts);
			Thread thread = null;
			try {
				thread = new Thread(r, "SZ_Thread_NET #ts-" + ts);
			} catch (Throwable t) {
				SzLog.logWithOptions(t, "SZ_Thread_NET create error", false, true);
			}
			return thread;
		}
	}
}
