package com.dalveren.shpssdk.callback;

/**
 * Ends a request with a body on success, a code and message on failure, or a cancel.
 */
public interface RequestCallback {
  void onSuccess(String body);
  void onFailure(int errorCode, String message);
  void onCancel();
}
