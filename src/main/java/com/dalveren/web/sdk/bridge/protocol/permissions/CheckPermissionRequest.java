package com.dalveren.web.sdk.bridge.protocol.permissions;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Names the permissions to check.
 */
public class CheckPermissionRequest extends DownloadResult {

    @SerializedName("permissionList")
    private List<String> permissionList;

    public List<String> getPermissionList() {
        return permissionList;
    }
}
