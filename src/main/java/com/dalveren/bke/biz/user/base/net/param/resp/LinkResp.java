/*
 * Response of an account-link call: identifiers, contact fields, an int linked value and
 * transaction keys read from JSON by Gson.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class LinkResp {
    @SerializedName("encryUid")
    public String encryUid;

    @SerializedName("shopeePhone")
    public String shopeePhone;

    @SerializedName("shopeeName")
    public String shopeeName;

    /**
     * An int rather than a boolean, so a numeric JSON value is expected; a missing key leaves 0.
     */
    @SerializedName("linked")
    public int linked;

    @SerializedName("tranId")
    public String tranId;

    @SerializedName("requestKey")
    public String requestKey;

    /**
     * Reuses VerifyResp.RdExtraInfo and starts as an empty instance, so it is non-null when the
     * key is absent.
     */
    @SerializedName("rdExtraInfo")
    public VerifyResp.RdExtraInfo rdExtraInfo = new VerifyResp.RdExtraInfo();

    public static class DeviceInfo2 {
        @SerializedName("deviceFingerprint")
        public String deviceFingerprint;
    }
}
