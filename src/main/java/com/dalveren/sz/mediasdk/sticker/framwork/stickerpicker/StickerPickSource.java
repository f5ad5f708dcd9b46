package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Supplies current and recent stickers, and whether picking is enabled.
 */
public interface StickerPickSource {
    @Nullable
    List<StickerIcon> getRecentStickers();

    @Nullable
    List<StickerIcon> getStickers();

    boolean isEnabled();
}
