package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import com.dalveren.sz.mediasdk.sticker.StickerType;

import java.io.Serializable;

/**
 * One icon of the sticker picker: its kind, image id and icon URL.
 */
public class StickerIcon implements Serializable {
    public StickerType stickerType;
    public String imageId;
    public String stickIconUrl;
}
