/*
 * Describes a source of sticker icons: only recent stickers must be supplied, and the stickers
 * list and enabled flag default to StickerPickerUtils.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import java.util.List;

import javax.annotation.Nullable;

public interface StickerPickSource {
    @Nullable
    List<StickerIcon> getRecentStickers();

    @Nullable
    default List<StickerIcon> getStickers() {
        return StickerPickerUtils.getStickers(this);
    }

    default boolean isEnabled() {
        return StickerPickerUtils.isEnabled(this);
    }
}
