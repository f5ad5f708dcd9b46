/*
 * Turns a StickerCreateDto into an ImageStickerVm for GIF stickers by copying path, id, width and
 * height unchanged. It then asks the sticker host to load that view model as an image sticker and
 * returns whatever type U the host produces.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin.gif;

import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class GifStickerConverter<U> implements StickerCreator<ImageStickerVm, StickerCreateDto, U> {
  @Override
  public ImageStickerVm convert(StickerContainerHolder holder, StickerCreateDto dto) {
    ImageStickerVm stickerVm = new ImageStickerVm();
    stickerVm.url = dto.path;
    stickerVm.id = dto.id;
    stickerVm.pixelWidth = dto.width;
    stickerVm.pixelHeight = dto.height;
    return stickerVm;
  }

  @Override
  public U create(StickerContainerHolder holder, ImageStickerVm vm) {
    // holder.manager and its sticker host must already be set; the converter keeps no state
    // between calls.
    return holder.manager.getStickerHost().loadImageSticker(vm);
  }
}
