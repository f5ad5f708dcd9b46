/*
 * Gson fills these public fields from the certificate JSON; CerUtils checks which are present and
 * verifies bksSign and hashListSign.
 */
package com.dalveren.bke.biz.base.cer;

import com.google.gson.annotations.SerializedName;

public class CdnCerBean {

    @SerializedName("sign")
    public String sign;

    @SerializedName("bksSign")
    public String bksSign;

    @SerializedName("hashListSign")
    public String hashListSign;

    @SerializedName("server_array")
    public String[] server_array;

}
