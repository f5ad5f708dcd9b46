/*
 * Gson-mapped request body carrying one fingerprint string under "deviceFingerprint".
 */
package com.dalveren.bke.digitalbank.contact.net;

import com.google.gson.annotations.SerializedName;

public class DeviceFingerprintReq {

    @SerializedName("deviceFingerprint")
    public String deviceFingerprint;
}
