/*
 * Unbounded work queue for TypedThreadPool. When built with createThreadFirst and linked through
 * setThreadPool, it refuses tasks while the pool is below its maximum. Threads therefore grow
 * first, and tasks queue only once the maximum is reached.
 */
package com.dalveren.threadpool;

import java.util.concurrent.LinkedBlockingQueue;

public class ApcLinkedBlockingQueue extends LinkedBlockingQueue<Runnable> {

  private TypedThreadPool mPool;
  private boolean createThreadFirst;

  public ApcLinkedBlockingQueue() {

  }

  public void setThreadPool(TypedThreadPool pool) {
    mPool = pool;
  }

  public ApcLinkedBlockingQueue(boolean createThreadFirst) {
    this.createThreadFirst = createThreadFirst;
  }

  @Override
  public boolean offer(Runnable runnable) {
    if (!createThreadFirst || mPool == null) {
      return super.offer(runnable);
    }

    // rejecting the offer makes the executor start a new thread while below its maximum
    if (mPool.getPoolSize() < mPool.getMaximumPoolSize()) {
      return false;
    }

    return super.offer(runnable);
  }
}
