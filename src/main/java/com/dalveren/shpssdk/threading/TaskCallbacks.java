/*
 * Groups small single-method interfaces for task work, results, errors, plain actions and
 * completion signals.
 */
package com.dalveren.shpssdk.threading;

public class TaskCallbacks<T> {
  public interface ErrorCallback {
    void onError(Throwable throwable);
  }

  public interface ResultCallback<T> {
    void onResult(T t);
  }

  public interface Task<T> {
    T onDoTask();
  }

  public interface Action {
    void run();
  }

  public interface Completion {
    void complete();
  }
}
