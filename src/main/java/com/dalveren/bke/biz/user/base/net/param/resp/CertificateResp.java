/*
 * Gson response body carrying one certificate string under the JSON key certificate.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class CertificateResp {

    @SerializedName("certificate")
    public String certificate;
}
