/*
 * Request param that carries bioType and biometricsKey in a paramInfo object, created eagerly so
 * BiometricRequestBuilder can fill it without a null check.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class BiometricParam extends UserRequestParam {

    @SerializedName("paramInfo")
    public BiometricInfo paramInfo = new BiometricInfo();

    public static class BiometricInfo {

        // 生物健类型
        @SerializedName("bioType")
        public String bioType;

        @SerializedName("biometricsKey")
        public String biometricsKey;
    }
}
