package com.dalveren.shpssdk.callback;

/**
 * Paired hooks called when an operation starts and when it finishes.
 */
public interface LifecycleListener {
  void onStart();
  void onFinish();
}
