/*
 * Immutable reply for an action sheet that carries the index of the tapped button, set once in the
 * constructor.
 */
package com.dalveren.web.sdk.bridge.protocol.actionsheet;

import com.dalveren.navigator.DownloadResult;

public class ShowActionSheetResponse extends DownloadResult {

  private final int btnIndexTapped;

  public ShowActionSheetResponse(int btnIndexTapped) {
    this.btnIndexTapped = btnIndexTapped;
  }

  public int getBtnIndexTapped() {
    return btnIndexTapped;
  }
}
