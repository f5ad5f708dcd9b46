package com.dalveren.web.sdk.bridge.protocol.otp;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * The one-time password read from an SMS.
 */
public class OtpResponse extends DownloadResult {

    @SerializedName("otp")
    private final String otp;

    public OtpResponse(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }
}
