/*
 * Builds GIF sticker view models and sticker instances: convert copies path, id, width and height
 * from a StickerCreateDto into a new GifStickerVm, and create hands the vm to the sticker host's
 * loadImageSticker and returns what it yields.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;

public class GifStickerConverter<U> implements StickerCreator<GifStickerVm, StickerCreateDto, U> {

    @Override
    public U create(StickerContainerHolder holder, GifStickerVm vm) {
        return holder.manager.getStickerHost().loadImageSticker(vm);
    }

    @Override
    public GifStickerVm convert(StickerContainerHolder holder, StickerCreateDto data) {
        GifStickerVm vm = new GifStickerVm();
        vm.url = data.path;
        vm.id = data.id;
        // These become the pixel size that displayGif applies to the GIF view.
        vm.pixelWidth = data.width;
        vm.pixelHeight = data.height;
        return vm;
    }
}
