/*
 * Gson-mapped payload for showing an action sheet: an optional sheet title and a list of
 * ActionSheetItem entries. Either field stays null if it is absent from the JSON.
 */
package com.dalveren.web.sdk.bridge.protocol.actionsheet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.DownloadResult;

import java.util.ArrayList;

public class ShowActionSheetRequest extends DownloadResult {

  @Expose
  @SerializedName("items")
  private ArrayList<ActionSheetItem> items;
  @Expose
  @SerializedName("sheetTitle")
  private String sheetTitle;

  public ArrayList<ActionSheetItem> getItems() {
    return items;
  }

  public String getSheetTitle() {
    return sheetTitle;
  }
}
