package com.dalveren.bke.biz.user.encrypt;

/**
 * Inner layer of an encrypted password, serialised to JSON: the server's random, the encrypted
 * password (epw) and its encrypted key (ek).
 */
public class PasswordWrapper {
    private String random;
    private String epw;
    private String ek;

    public void setRandom(String random) {
        this.random = random;
    }

    public void setEpw(String epw) {
        this.epw = epw;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }
}
