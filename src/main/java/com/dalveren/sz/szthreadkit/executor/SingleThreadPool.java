/*
 * Holds one lazily created executor with a single worker; with an unbounded FIFO queue, submitted
 * tasks run one at a time in submission order.
 */
package com.dalveren.sz.szthreadkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.sz.log.SzLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingleThreadPool {

	// 核心缓存线程数量
	private static final int corePoolSize = 1;

	// 最大线程池数量
	private static final int maxPoolSize = 1;

	// 池内保持时间：30s秒
	private static final int keepAliveSeconds = 30;

	private static final TimeUnit timeUnit = TimeUnit.SECONDS;

	// 阻塞队列
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

	// 全局单例
	private static volatile ThreadPoolExecutor executor;

	public static ThreadPoolExecutor getExecutor() {

		if (executor == null) {
			// Locks on CpuThreadPool's class object rather than this class, so first-time creation
			// here contends with CpuThreadPool.getExecutor for the same lock.
			synchronized (CpuThreadPool.class) {
				if (executor == null) {
					// Core threads are not allowed to time out here, so the one worker stays alive
					// once started despite the 30-second keep-alive.
					executor = new ThreadPoolExecutor(
							corePoolSize,
							maxPoolSize,
							keepAliveSeconds,
							timeUnit,
							workQueue,
							new SingleThreadFactory());
				}
			}
		}
		return executor;
	}

	public static class SingleThreadFactory implements ThreadFactory {

		private SingleThreadFactory() {

		}

		@Override
		public Thread newThread(@NonNull Runnable r) {
			// Names the worker by creation millisecond and returns null if construction throws, as
			// the other pool factories do.
			long ts = System.currentTimeMillis();
			SzLog.logObject("sz_thread_single: new thread -ts-" + ts);
			Thread thread = null;
			try {
				thread = new Thread(r, "SZ_Thread_SINGLE #ts-" + ts);
			} catch (Throwable t) {
				SzLog.logWithOptions(t, "SZ_Thread_SINGLE create error", false, true);
			}
			return thread;
		}
	}
}
