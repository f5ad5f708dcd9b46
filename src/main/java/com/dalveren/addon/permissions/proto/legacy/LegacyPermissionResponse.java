/*
 * JSON reply sent back to web callers of the permission bridges, built only through the two
 * factories. Success sets status 1 and error 0; failure sets status 0 and error 1 with empty lists
 * and the NONE popup action. The popup action travels as its enum ordinal, so reordering
 * PopupTapAction changes the numbers clients receive. The result and status lists appear at top
 * level and again inside the data object.
 */
package com.dalveren.addon.permissions.proto.legacy;

import com.google.gson.annotations.SerializedName;
import com.dalveren.addon.permissions.proto.PermissionResponseData;
import com.dalveren.addon.permissions.proto.PopupTapAction;

import java.util.Collections;
import java.util.List;

public class LegacyPermissionResponse {

  @SerializedName("status")
  private final int status;

  @SerializedName("error")
  private final int error;

  @SerializedName("resultList")
  private final List<Boolean> resultList;

  @SerializedName("popupTapAction")
  private final int popupTapAction;

  @SerializedName("data")
  private final PermissionResponseData data;

  @SerializedName("errorMessage")
  private final String errorMessage;

  @SerializedName("authorizationStatuses")
  private final List<Integer> authorizationStatuses;

  private LegacyPermissionResponse(int status, int error, List<Boolean> resultList, String errorMessage,
      List<Integer> authorizationStatuses, int popupTapAction) {
    this.status = status;
    this.error = error;
    this.resultList = resultList;
    this.popupTapAction = popupTapAction;
    this.data = new PermissionResponseData(resultList, authorizationStatuses, popupTapAction);
    this.errorMessage = errorMessage;
    this.authorizationStatuses = authorizationStatuses;
  }

  public static LegacyPermissionResponse createErrorResponse(String errorMessage) {
    // Empty lists, not null, fill both list fields of an error reply, while errorMessage itself
    // may be null.
    return new LegacyPermissionResponse(0, 1, Collections.emptyList(), errorMessage, Collections.emptyList(),
        PopupTapAction.NONE.ordinal());
  }

  public static LegacyPermissionResponse createSuccessResponse(List<Boolean> resultList,
      List<Integer> authorizationStatuses, PopupTapAction popupTapAction) {
    return new LegacyPermissionResponse(1, 0, resultList, null, authorizationStatuses, popupTapAction.ordinal());
  }
}
