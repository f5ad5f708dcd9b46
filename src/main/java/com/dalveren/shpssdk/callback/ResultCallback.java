package com.dalveren.shpssdk.callback;

/**
 * Delivers one result value of type T to the caller.
 */
public interface ResultCallback<T> {
  void onResult(T result);
}
