package com.dalveren.sz.mediasdk.data;

import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;

import java.util.List;

/**
 * The magic effects of one tab from the CDN.
 */
public class MagicResponse implements java.io.Serializable {
    private List<SSZMediaMagicEffectEntity> magic;

    public List<SSZMediaMagicEffectEntity> getMagic() {
        return magic;
    }
}
