/*
 * One entry of an action sheet, read from JSON through Gson: a title and an integer type, both
 * exposed only through getters.
 */
package com.dalveren.web.sdk.bridge.protocol.actionsheet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.DownloadResult;

public class ActionSheetItem extends DownloadResult {
  @Expose
  @SerializedName("title")
  private String title;
  @Expose
  @SerializedName("type")
  private int type;

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }
}
