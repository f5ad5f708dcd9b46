package com.dalveren.shpssdk.network;

import com.dalveren.shpssdk.network.core.HttpResponse;

/**
 * ApiClient calls onSuccess only for HTTP 200; every other outcome goes to onFailure.
 */
public interface ResponseCallback {
  void onSuccess(HttpResponse response);
  void onFailure(int status, String msg);
  void onCancel();
}
