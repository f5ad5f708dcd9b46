/*
 * Carries a video upload outcome: the item constructor marks success with error 0 and an empty
 * message, while the code and message constructor records a failure with an empty UploadVideoItem
 * as data.
 */
package com.dalveren.sz.mediasdk.rn.data;

import java.io.Serializable;

public class UploadVideoResult implements Serializable {

  private final int error;
  private final String errorMessage;
  private final UploadVideoItem data;

  public UploadVideoResult(UploadVideoItem uploadVideoItem) {
    this.error = 0;
    this.errorMessage = "";
    this.data = uploadVideoItem;
  }

  public UploadVideoItem getData() {
    return data;
  }

  public UploadVideoResult(int error, String errorMessage) {
    this.error = error;
    this.errorMessage = errorMessage;
    this.data = new UploadVideoItem();
  }
}
