package com.dalveren.sz.mediasdk.magic;

/**
 * One tab of magic effects.
 */
public class SSZMediaMagicEffectTabEntity implements java.io.Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
