/*
 * Gson-mapped body of the device check, holding its result flag, a key string and a size limit.
 */
package com.dalveren.bke.digitalbank.contact.net;

import com.google.gson.annotations.SerializedName;

public class ContactCheckResp {
    @SerializedName("checkResult")
    public boolean checkResult;

    @SerializedName("secretKey")
    public String secretKey;

    @SerializedName("limitSize")
    public int limitSize;
}
