package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import java.util.List;

import javax.annotation.h;

public final class StickerPickerUtils {
    /**
     * Returns false for every source, including null.
     */
    public static boolean isEnabled(StickerPickSource source) {
        return false;
    }


    @h
    public static List getStickers(StickerPickSource source) {
        return null;
    }
}
