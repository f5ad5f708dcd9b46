/*
 * Creates named threads with a fixed priority for a given executor type. It extends AtomicInteger
 * so that it can use itself as the counter that numbers the threads. Each thread's name is the
 * executor type's name(), an encoded infix, and the next counter value. Every new thread also gets
 * the shared CrashHandler.
 */
package com.dalveren.shpssdk.threading;

import android.util.Log;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The inherited integer starts at 0 and goes up by one per thread, so numbering is per factory
 * instance and stays unique even when called from several threads.
 */
public class PriorityThreadFactory extends AtomicInteger implements ThreadFactory {
  private int priority;
  private ExecutorType executorType;

  public PriorityThreadFactory(int priority, ExecutorType executorType) {
    this.priority = priority;
    this.executorType = executorType;
  }

  public static final String TAG = PriorityThreadFactory.class.getSimpleName();

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, executorType.name()
            + StringDecoder.decode("5A07181A195B1F1913120F5A", "wwwuuvvww")
            + getAndIncrement()) {
      @Override
      public void run() {
        try {
          super.run();
        } catch (Throwable e) {
          Log.e(TAG, StringDecoder.decode("07031B1914151A1255011E0718020456031D07190216171B1357021D1F1912550503191B1C1812",
                  "uvuwuwvwu"), e);
        }
      }
    };
    // Thread.setPriority throws IllegalArgumentException for values outside Thread.MIN_PRIORITY to
    // Thread.MAX_PRIORITY.
    thread.setPriority(this.priority);
    thread.setUncaughtExceptionHandler(CrashHandler.getInstance());
    return thread;
  }
}
