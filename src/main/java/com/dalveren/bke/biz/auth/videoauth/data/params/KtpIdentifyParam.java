/*
 * Gson JSON body for the OCR request; KtpRequestService.identifyKtp fills every field.
 */
package com.dalveren.bke.biz.auth.videoauth.data.params;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class KtpIdentifyParam {
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;
    @SerializedName("idType")
    public String idType;
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("entryPointId")
    public String entryPointId;
    /**
     * Nested JSON object; identifyKtp sets only its deviceFingerprint.
     */
    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;

}
