/*
 * Static entry point to four shared ThreadPoolExecutors; each getter delegates to a pool class
 * that builds its executor on the first call and returns that same instance afterwards.
 */
package com.dalveren.sz.szthreadkit;

import com.dalveren.sz.szthreadkit.executor.CpuThreadPool;
import com.dalveren.sz.szthreadkit.executor.IoThreadPool;
import com.dalveren.sz.szthreadkit.executor.NetworkThreadPool;
import com.dalveren.sz.szthreadkit.executor.SingleThreadPool;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorProvider {

	public static ThreadPoolExecutor getCpuExecutor() {
		return CpuThreadPool.getExecutor();
	}

	public static ThreadPoolExecutor getIoExecutor() {
		return IoThreadPool.getExecutor();
	}

	public static ThreadPoolExecutor getNetworkExecutor() {
		return NetworkThreadPool.getExecutor();
	}

	public static ThreadPoolExecutor getSingleExecutor() {
		return SingleThreadPool.getExecutor();
	}
}
