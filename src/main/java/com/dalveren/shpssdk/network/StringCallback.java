package com.dalveren.shpssdk.network;

/**
 * Receives a string result, or an error code with a message.
 */
public interface StringCallback {
  void onSuccess(String result);
  void onFailure(int code, String msg);
}
