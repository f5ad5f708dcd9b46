package com.dalveren.bke.biz.user.rn.module.biometric;

/**
 * Result of a biometric step handed to React Native as JSON: whether it succeeded and a message.
 */
public class BioData {
    private boolean success;
    private String msg;

    public BioData(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }
}
