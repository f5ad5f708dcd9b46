package com.dalveren.bke.lib.net.encrpty;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an encrypted POST: the request object encrypted with the per-request key.
 */
public class EncryptRequest {
    @SerializedName("data")
    public String data;
}
