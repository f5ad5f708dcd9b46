/*
 * Extends BaseRequestParam directly, so BaseParamBuilder cannot build it; its Java field names
 * differ from their JSON keys, for example token is serialized under another key.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class UserAuthParam extends BaseRequestParam {

    @SerializedName("shopeePhone")
    public String phone;

    @SerializedName("shopeeUid")
    public String uid;

    @SerializedName("shopeeCyCode")
    public String cyCode;

    @SerializedName("signature")
    public String signature;

    @SerializedName("shopeepayToken")
    public String token;

}
