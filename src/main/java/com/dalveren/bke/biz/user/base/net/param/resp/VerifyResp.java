/*
 * Response of a verification step: int counters, step and scene strings, contact details, two
 * authorization values and two nested objects, all mapped by Gson through @SerializedName.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class VerifyResp {

    public static final int DEFAULT_VALUE = 1;

    @SerializedName("newD")
    public int newD;

    /**
     * Set to 0 explicitly, which is also what a missing key leaves for an int.
     */
    @SerializedName("otPwd")
    public int otPwd = 0;

    @SerializedName("otPin")
    public int otPin = 0;

    @SerializedName("step")
    public String step;

    /**
     * rdExtraInfo and subInfo start as empty instances, so callers can read their fields when the
     * JSON omits them. An explicit JSON null still replaces them with null.
     */
    @SerializedName("rdExtraInfo")
    public RdExtraInfo rdExtraInfo = new RdExtraInfo();

    @SerializedName("subInfo")
    public SubInfo subInfo = new SubInfo();

    @SerializedName("tranId")
    public String tranId;

    @SerializedName("scene")
    public String scene;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    /**
     * These wire keys contain hyphens, so the Java names differ from the JSON names and only the
     * annotation links them.
     */
    @SerializedName("shopee-banking-authorization")
    public String shopeeBankingAuthorization;

    @SerializedName("shopee-banking-auth-refresh")
    public String shopeeBankingAuthRefresh;

    /**
     * Also the type of LinkResp.rdExtraInfo, so adding or renaming a field here changes both
     * responses.
     */
    public static class RdExtraInfo {
        @SerializedName("pan")
        public String pan;
        @SerializedName("deviceFingerprint")
        public String deviceFingerprint;

        @SerializedName("remainTimes")
        public int remainTimes;

        @SerializedName("email")
        public String email;

        @SerializedName("phone")
        public String phone;

        @SerializedName("baseAcctNo")
        public String baseAcctNo;

        @SerializedName("onboarded")
        public boolean onboarded;

        @SerializedName("seed")
        public String seed;
    }

    public static class SubInfo {
        @SerializedName("birthday")
        public String birthday;

        @SerializedName("requestKey")
        public String requestKey;
    }
}
