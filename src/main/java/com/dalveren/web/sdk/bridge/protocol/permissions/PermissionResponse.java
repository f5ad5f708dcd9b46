package com.dalveren.web.sdk.bridge.protocol.permissions;

import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.DownloadResult;

import java.util.List;

/**
 * One granted flag per permission checked, in the order asked.
 */
public class PermissionResponse extends DownloadResult {

    @SerializedName("resultList")
    private final List<Boolean> resultList;

    private PermissionResponse(List<Boolean> resultList) {
        this.resultList = resultList;
    }

    public static PermissionResponse success(List<Boolean> resultList) {
        return new PermissionResponse(resultList);
    }

    public List<Boolean> getResultList() {
        return resultList;
    }
}
