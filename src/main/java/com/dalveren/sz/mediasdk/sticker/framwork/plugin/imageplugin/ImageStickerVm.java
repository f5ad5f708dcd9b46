package com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/**
 * An image sticker: where its picture comes from and the picture's size in pixels.
 */
public class ImageStickerVm extends StickerVm {
    public String url;
    public int pixelWidth;
    public int pixelHeight;
}
