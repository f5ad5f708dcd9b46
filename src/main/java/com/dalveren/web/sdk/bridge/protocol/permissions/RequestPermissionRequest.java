package com.dalveren.web.sdk.bridge.protocol.permissions;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Names the permissions to request and the text shown when they are refused.
 */
public class RequestPermissionRequest extends DownloadResult {

    @SerializedName("permissionList")
    private List<String> permissionList;

    @SerializedName("popupText")
    private String popupText;

    public List<String> getPermissionList() {
        return permissionList;
    }

    public String getPopupText() {
        return popupText;
    }
}
