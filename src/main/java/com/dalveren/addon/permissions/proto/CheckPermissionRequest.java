/*
 * Request body for a permission check, read from the permissionList JSON key; hasPermissionList
 * treats a null list and an empty list alike as absent.
 */
package com.dalveren.addon.permissions.proto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckPermissionRequest {

  @SerializedName("permissionList")
  private final List<String> permissionList;

  public CheckPermissionRequest(List<String> permissionList) {
    this.permissionList = permissionList;
  }

  public List<String> getPermissionList() {
    return permissionList;
  }

  public boolean hasPermissionList() {
    return permissionList != null && !permissionList.isEmpty();
  }
}
