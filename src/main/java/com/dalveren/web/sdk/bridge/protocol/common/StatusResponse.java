package com.dalveren.web.sdk.bridge.protocol.common;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * A reply holding only a status: 1 success, 0 failure.
 */
public class StatusResponse extends DownloadResult {

    @SerializedName("status")
    private final int status;

    public StatusResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
