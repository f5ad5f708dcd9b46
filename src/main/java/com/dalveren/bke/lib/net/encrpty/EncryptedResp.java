package com.dalveren.bke.lib.net.encrpty;

/**
 * An encrypted response payload, handed on for SuperSingle to decrypt with the request's key.
 */
public class EncryptedResp {
    public String encrypted;
}
