package com.dalveren.bke.biz.user.encrypt;

/**
 * Inner layer of an encrypted PIN, serialised to JSON: the encrypted PIN block (epb), its
 * encrypted key (ek), the card number (pan) and the server's random.
 */
public class PINWrapper {
    private String epb;
    private String ek;
    private String pan;
    private String random;

    public void setEpb(String epb) {
        this.epb = epb;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
