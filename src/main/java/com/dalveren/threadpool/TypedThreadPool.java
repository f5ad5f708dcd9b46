/*
 * ThreadPoolExecutor sized per pool type from the processor count, each built with its own
 * ApcLinkedBlockingQueue linked back to it and an ApcThreadFactory carrying the requested
 * priority.
 */
package com.dalveren.threadpool;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TypedThreadPool extends ThreadPoolExecutor {

  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  private static final int MAX_CACHE_POOL_SIZE = 128;

  private TypedThreadPool(int corePoolSize,
                          int maximumPoolSize,
                          long keepAliveTime,
                          TimeUnit unit,
                          @NonNull ApcLinkedBlockingQueue workQueue,
                          ThreadFactory threadFactory) {

    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    // Only possible once super() has built the pool; until then the queue acts as a plain queue.
    workQueue.setThreadPool(this);
  }

  @NonNull
  public static TypedThreadPool create(ThreadPoolType poolType, int maxCount, int priority) {
    TypedThreadPool ret;
    switch (poolType) {
      // With 4 processors: core 5, max 9; the queue refuses tasks until 9 threads exist, and
      // threads above the core quit after 30 idle seconds.
      case CPU:
        ret = new TypedThreadPool(CPU_COUNT + 1,
          CPU_COUNT * 2 + 1,
          30L,
          TimeUnit.SECONDS,
          new ApcLinkedBlockingQueue(true),
          new ApcThreadFactory(priority, poolType));
        break;
      // Core equals max and the queue never refuses, so the size stays fixed.
      case IO:
        ret = new TypedThreadPool(CPU_COUNT * 2 + 1,
          CPU_COUNT * 2 + 1,
          30L,
          TimeUnit.SECONDS,
          new ApcLinkedBlockingQueue(),
          new ApcThreadFactory(priority, poolType));
        break;
      case Single:
        ret = new TypedThreadPool(1,
          1,
          0L,
          TimeUnit.MILLISECONDS,
          new ApcLinkedBlockingQueue(),
          new ApcThreadFactory(priority, poolType));
        break;
      // No core threads: up to 128 are started before tasks queue, each retired after 60 idle
      // seconds.
      case Cache:
        ret = new TypedThreadPool(0, MAX_CACHE_POOL_SIZE,
          60L,
          TimeUnit.SECONDS,
          new ApcLinkedBlockingQueue(true),
          new ApcThreadFactory(priority, poolType));
        break;
      // Used for Fixed: maxCount sets both sizes and must be positive, since ThreadPoolExecutor
      // rejects a zero maximum.
      default:
        ret = new TypedThreadPool(maxCount,
          maxCount,
          0L,
          TimeUnit.MILLISECONDS,
          new ApcLinkedBlockingQueue(true),
          new ApcThreadFactory(priority, poolType));
        break;
    }

    return ret;
  }
}
