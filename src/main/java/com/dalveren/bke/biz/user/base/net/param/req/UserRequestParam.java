/*
 * Common body for user requests: phone, cyCode and requestKey on top of BaseRequestParam, all
 * filled by BaseParamBuilder.build, plus a nested UserInfo shape that subclasses use.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class UserRequestParam extends BaseRequestParam {

    @SerializedName("phone")
    public String phone;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("requestKey")
    public String requestKey;

    public String region;


    /**
     * Shape of a paramInfo block. The builders here set only entryPointId, so the other string
     * fields stay null and the int status field stays 0.
     */
    public static class UserInfo {
        @SerializedName("shopeeUid")
        public String shopeeUid;

        @SerializedName("shopeePhone")
        public String shopeePhone;

        @SerializedName("shopeeName")
        public String shopeeName;

        @SerializedName("shopeeEmail")
        public String shopeeEmail;

        @SerializedName("bankCyCode")
        public String bankCyCode;

        @SerializedName("bankPhone")
        public String bankPhone;

        @SerializedName("shopeeAvatar")
        public String shopeeAvatar;

        @SerializedName("shopeeUserName")
        public String shopeeUserName;

        @SerializedName("shopeeStatus")
        public int shopeeStatus;

        @SerializedName("encryUid")
        public String encryUid;

        @SerializedName("entryPointId")
        public String entryPointId;

    }


}
