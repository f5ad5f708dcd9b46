/*
 * Request whose paramInfo holds idNumber, name, imgUrl and idType; IdVerifyRequestBuilder fills
 * it, and face-check data goes into the inherited rdVerifyInfo.fvInfo instead.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class IdVerifyParam extends UserRequestParam {

    @SerializedName("paramInfo")
    public IdVerifyInfo paramInfo = new IdVerifyInfo();


    public static class IdVerifyInfo {
        @SerializedName("idNumber")
        public String idNumber;

        @SerializedName("name")
        public String name;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("idType")
        public String idType;

    }
}
