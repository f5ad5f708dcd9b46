package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/**
 * A GIF sticker: where the GIF comes from, the downloaded file, and its size in pixels.
 */
public class GifStickerVm extends StickerVm {
    public String url;
    public String gifFilePath;
    public int pixelWidth;
    public int pixelHeight;
}
