package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Both booleans read false when their keys are absent, so a missing flag looks the same as not
 * used.
 */
public class AccountLinkageResp {

    @SerializedName("bankPhone")
    public String bankPhone;

    @SerializedName("bankCyCode")
    public String bankCyCode;

    /**
     * uid is used or not
     */
    @SerializedName("shopeeUidUsed")
    public boolean shopeeUidUsed;

    /**
     * phone is used or not
     */
    @SerializedName("shopeePhoneUsed")
    public boolean shopeePhoneUsed;

    /**
     * encrypted uid
     */
    @SerializedName("encryUid")
    public String encryUid;

    /**
     * encrypted uid of the shopee phone
     */
    @SerializedName("shopeePhoneEncryUid")
    public String shopeePhoneEncryUid;

}
