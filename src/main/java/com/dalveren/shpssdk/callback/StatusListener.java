package com.dalveren.shpssdk.callback;

/**
 * Reports the outcome of an operation as a success flag plus a message.
 */
public interface StatusListener {
  void onStatusChanged(boolean success, String message);
}
