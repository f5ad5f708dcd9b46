/*
 * Response body with one boolean read from the JSON key verify, false when absent.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class VerifyFlagResp {
    @SerializedName("verify")
    public boolean verify;
}
