package com.dalveren.sz.mediasdk.data;

import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectTabEntity;

import java.util.List;

/**
 * The magic effect tabs from the CDN.
 */
public class MagicTabResponse implements java.io.Serializable {
    private List<SSZMediaMagicEffectTabEntity> magicTabs;

    public List<SSZMediaMagicEffectTabEntity> getMagicTabs() {
        return magicTabs;
    }
}
