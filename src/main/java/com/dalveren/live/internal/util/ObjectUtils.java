/*
 * Static helpers for null checks with a fixed or custom message, and for running a task on the
 * main thread.
 */
package com.dalveren.live.internal.util;

import com.dalveren.base.utils.ServiceLocator;

import java.util.Objects;

public class ObjectUtils {

  public static <T> T requireNonNull(T object) {
    return Objects.requireNonNull(object, "object can't be null.");
  }

  public static <T> T requireNonNull(T object, String message) {
    return Objects.requireNonNull(object, message);
  }

  public static void runOnMainThread(Runnable task){
    // Runs inline when already on the main thread; otherwise the task goes to ServiceLocator's
    // post instead.
    if(ServiceLocator.isMainThread()){
      task.run();
    } else {
      ServiceLocator.getInstance().post(task);
    }
  }
}
