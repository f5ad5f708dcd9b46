package com.dalveren.bke.biz.user.encrypt;

/**
 * Result of encrypting a PIN or password: the encrypted data and the encrypted key ("ek").
 */
public class SecretDataDTO {
    private String secretData;
    private String ek;

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }

    public String getEk() {
        return ek;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }
}
