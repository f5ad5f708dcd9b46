/*
 * Gson model that KtpRequestService.uploadAddressProof emits after unwrapping.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class AddressProofResp {
    @SerializedName("type")
    public String type;
    @SerializedName("info")
    public String info;
}
