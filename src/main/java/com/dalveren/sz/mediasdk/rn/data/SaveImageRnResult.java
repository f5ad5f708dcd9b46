package com.dalveren.sz.mediasdk.rn.data;

/**
 * The result of the React Native saveImage call.
 */
public class SaveImageRnResult {

  /** 0 saved, 1 not saved. */
  private final int error;

  public SaveImageRnResult() {
    this(1);
  }

  public SaveImageRnResult(int error) {
    this.error = error;
  }
}
