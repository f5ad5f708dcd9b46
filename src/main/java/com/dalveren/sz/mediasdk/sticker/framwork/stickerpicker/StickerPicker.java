/*
 * Contract for a sticker picker that exposes full and recent sticker lists and opens its pick
 * dialog through a fragment manager.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public interface StickerPicker {
    List<StickerIcon> getStickers();

    List<StickerIcon> getRecentStickers();

    void show(FragmentManager fragmentManager, StickerPickDialog.StickerPickListener listener);
}
