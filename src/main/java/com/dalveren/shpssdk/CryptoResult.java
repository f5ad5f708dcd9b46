package com.dalveren.shpssdk;

/**
 * Answer of the native crypto core: a status code, and bytes or text.
 */
public class CryptoResult {

    public int status;
    public byte[] data;
    public String text;

    public CryptoResult(int status, byte[] data, String text) {
        this.status = status;
        this.data = data;
        this.text = text;
    }
}
