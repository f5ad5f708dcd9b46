package com.dalveren.sz.mediasdk.rn.data;

import com.dalveren.sz.mediasdk.data.SSZMediaResult;

/**
 * The result of the React Native select call.
 */
public class MediaSelectRnResult {

  private final int error;
  private final String errorMessage;
  private final SSZMediaResult data;

  public MediaSelectRnResult(SSZMediaResult data) {
    this.error = 0;
    this.errorMessage = "";
    this.data = data;
  }

  public MediaSelectRnResult(int error, String errorMessage) {
    this.error = error;
    this.errorMessage = errorMessage;
    this.data = null;
  }
}
