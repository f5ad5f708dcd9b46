/*
 * Body for the OTP and tag requests: three Gson-named fields added to those BaseRequestParam
 * supplies, such as scene and step.
 */
package com.dalveren.bke.digitalbank.container.user.base.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class OneTimePasswordParam extends BaseRequestParam {

    @SerializedName("encryUid")
    public String encryUid;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("phone")
    public String phone;
}
