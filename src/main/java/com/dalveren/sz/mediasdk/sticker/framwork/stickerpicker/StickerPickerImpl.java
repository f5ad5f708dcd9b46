/*
 * Holds sticker lists and a multi-select flag that callers assign directly. show opens the pick
 * dialog by passing this picker, the host's sticker host and the listener to
 * StickerPickDialog.newInstance, and it keeps the returned dialog.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.mediasdk.sticker.framwork.StickerManager;

import java.util.List;

public class StickerPickerImpl implements StickerPicker {
    private static final String TAG = "StickerPickerImpl";
    public final StickerPickSource pickSource;
    public final StickerManager host;
    public List<StickerIcon> stickers;
    public List<StickerIcon> recentStickers;
    public boolean multiSelect;

    private StickerPickDialog dialog;

    public StickerPickerImpl(StickerPickSource pickSource, StickerManager host) {
        this.pickSource = pickSource;
        this.host = host;
    }

    @Override
    public List<StickerIcon> getStickers() {
        return stickers;
    }

    @Override
    public List<StickerIcon> getRecentStickers() {
        return recentStickers;
    }

    @Override
    public void show(FragmentManager fragmentManager, StickerPickDialog.StickerPickListener listener) {

        // multiSelect is read at call time, so it must be changed before show for the change to
        // take effect.
        dialog = StickerPickDialog.newInstance(fragmentManager, host.getStickerHost(), this, multiSelect, listener);
    }
}
