/*
 * Common user request fields plus a referralCode, which ReferralRequestBuilder fills.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定邀请码参数
 */

public class ReferralRequestParam extends UserRequestParam {

    @SerializedName("referralCode")
    public String referralCode;
}
