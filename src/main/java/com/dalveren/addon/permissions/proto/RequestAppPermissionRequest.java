/*
 * Request body for a permission prompt, mapped from the JSON keys popupText, permissionList and
 * backgroundLocationDisclosureText. Any field may be null, and the shorter constructors leave the
 * text fields null.
 */
package com.dalveren.addon.permissions.proto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestAppPermissionRequest {

  @SerializedName("popupText")
  private final String popupText;

  @SerializedName("permissionList")
  private final List<String> permissionList;

  @SerializedName("backgroundLocationDisclosureText")
  private final String backgroundLocationDisclosureText;

  public RequestAppPermissionRequest(
      String popupText, String backgroundLocationDisclosureText, List<String> permissionList) {
    this.popupText = popupText;
    this.permissionList = permissionList;
    this.backgroundLocationDisclosureText = backgroundLocationDisclosureText;
  }

  /**
   * The argument order here is the list first, then the popup text, unlike the three-argument
   * form, which takes both texts before the list.
   */
  public RequestAppPermissionRequest(List<String> permissionList, String popupText) {
    this.permissionList = permissionList;
    this.popupText = popupText;
    this.backgroundLocationDisclosureText = null;
  }

  public RequestAppPermissionRequest(List<String> permissionList) {
    this.permissionList = permissionList;
    this.popupText = null;
    this.backgroundLocationDisclosureText = null;
  }

  @Nullable
  public String getBackgroundLocationDisclosureText() {
    return backgroundLocationDisclosureText;
  }

  @Nullable
  public List<String> getPermissionList() {
    return permissionList;
  }

  @Nullable
  public String getPopupText() {
    return popupText;
  }

  /**
   * False for a null or empty list; the web bridges answer such a request with an error instead of
   * forwarding it.
   */
  public boolean hasPermissionList() {
    return permissionList != null && !permissionList.isEmpty();
  }
}
