/*
 * Gson target for a response that carries a single device fingerprint string.
 */
package com.dalveren.bke.digitalbank.container.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class DeviceFingerprintResp {

    @SerializedName("deviceFingerprint")
    public String deviceFingerprint;
}
