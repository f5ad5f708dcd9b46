/*
 * Upload result holding the front and back photo URLs, plus the code and msg inherited from
 * BaseVideoResp.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class KtpUploadPhotoResp extends BaseVideoResp {
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;
    @SerializedName("idBackPhotoUrl")
    public String idBackPhotoUrl;
}
