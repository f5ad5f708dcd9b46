/*
 * Holds one lazily created ThreadPoolExecutor for CPU-bound work, with threads named by their
 * creation time. Core and maximum size are both the processor count plus one, and tasks beyond
 * that wait in an unbounded FIFO queue.
 */
package com.dalveren.sz.szthreadkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.sz.log.SzLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CpuThreadPool {

	/**
	 * 获取cpu数
	 */
	private static final int cpuCount = Runtime.getRuntime().availableProcessors();

	// 核心缓存线程数量
	private static final int corePoolSize = cpuCount + 1;

	// 最大线程池数量：cpu数 + 1
	private static final int maxPoolSize = cpuCount + 1;

	// 池内保持时间：30秒
	private static final int keepAliveSeconds = 30;

	private static final TimeUnit timeUnit = TimeUnit.SECONDS;

	// 阻塞队列
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

	// 全局单例
	private static volatile ThreadPoolExecutor executor;

	/**
	 * Double-checked locking on the volatile field makes the first caller build the executor and
	 * every later caller get the same one. Core equals maximum size and core threads may not time
	 * out, so the 30-second keep-alive never retires a thread; with 8 processors the pool grows to
	 * 9 threads and stays there.
	 */
	public static ThreadPoolExecutor getExecutor() {

		if (executor == null) {
			synchronized (CpuThreadPool.class) {
				if (executor == null) {
					executor = new ThreadPoolExecutor(
							corePoolSize,
							maxPoolSize,
							keepAliveSeconds,
							timeUnit,
							workQueue,
							new CpuThreadFactory());
				}
			}
		}
		return executor;
	}

	public static class CpuThreadFactory implements ThreadFactory {

		private CpuThreadFactory() {

		}

		@Override
		public Thread newThread(@NonNull Runnable r) {
			// The name carries the creation millisecond, so two threads made in the same
			// millisecond share a name. If construction throws, null is returned, which
			// ThreadPoolExecutor treats as failing to add a worker.
			long ts = System.currentTimeMillis();
			SzLog.logObject("sz_thread_cpu: new thread -ts-" + ts);
			Thread thread = null;
			try {
				thread = new Thread(r, "SZ_Thread_CPU #ts-" + ts);
			} catch (Throwable t) {
				SzLog.logWithOptions(t, "SZ_Thread_CPU create error", false, true);
			}
			return thread;
		}
	}
}
