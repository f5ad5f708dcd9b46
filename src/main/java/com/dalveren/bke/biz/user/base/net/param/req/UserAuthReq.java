/*
 * Request body for a user authentication call, serialized by Gson under each field's
 * @SerializedName key on top of whatever ReferralRequestParam contributes;
 * UserAuthReqBuilder.build fills it when asked for this class.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class UserAuthReq extends ReferralRequestParam {

    @SerializedName("type")
    public String type;

    /**
     * this has been set to userInfo/paramInfo.encryUid
     */
    @SerializedName("encryUid")
    public String encryUid;

    @SerializedName("shopeeRequestId")
    public String shopeeRequestId;

    @SerializedName("loginType")
    public String loginType;

    @SerializedName("uid")
    public String uid;

    @SerializedName("bioUid")
    public String bioUid;

    @SerializedName("bioData")
    public String bioData;

    /**
     * Created eagerly so the builder can assign into its fields without a null check; it is
     * written as a nested JSON object under paramInfo.
     */
    @SerializedName("paramInfo")
    public UserRequestParam.UserInfo paramInfo = new UserRequestParam.UserInfo();
}
