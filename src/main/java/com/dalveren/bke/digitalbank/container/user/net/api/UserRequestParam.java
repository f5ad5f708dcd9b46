/*
 * Request body that Gson serializes under each SerializedName: phone, referral code and
 * verification info.
 */
package com.dalveren.bke.digitalbank.container.user.net.api;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class UserRequestParam {

    @SerializedName("phone")
    public String phone;
    @SerializedName("referralCode")
    public String referralCode;//邀请码

    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;

}
