/*
 * Gson base model with a numeric code and message; KtpUploadPhotoResp extends it.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class BaseVideoResp {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
}
