/*
 * Plain Gson body with a public key and an old certificate; it has no base request class.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class CertificateParam {

    @SerializedName("publicKey")
    public String publicKey;

    @SerializedName("oldCertificate")
    public String oldCertificate;
}
