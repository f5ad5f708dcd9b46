/*
 * Supplies the defaults behind StickerPickSource's default methods: for any source, isEnabled
 * returns false and getStickers returns null.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import java.util.List;

import javax.annotation.Nullable;

public final class StickerPickerUtils {
    public static boolean isEnabled(StickerPickSource source) {
        return false;
    }


    @Nullable
    public static List getStickers(StickerPickSource source) {
        return null;
    }
}
