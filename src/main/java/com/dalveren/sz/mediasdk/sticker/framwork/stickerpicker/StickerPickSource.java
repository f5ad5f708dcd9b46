package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import java.util.List;

import javax.annotation.h;

/**
 * Supplies current and recent stickers, and whether picking is enabled.
 */
public interface StickerPickSource {
    @h
    List<StickerIcon> getRecentStickers();

    @h
    List<StickerIcon> getStickers();

    boolean isEnabled();
}
