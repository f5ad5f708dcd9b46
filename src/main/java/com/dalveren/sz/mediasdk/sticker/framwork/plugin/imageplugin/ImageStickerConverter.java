/*
 * Builds an ImageStickerVm from a StickerCreateDto by copying path, id, width and height
 * unchanged. Creation of the framework's sticker object of type U is delegated to the sticker
 * host's loadImageSticker, field for field the same as the GIF converter.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin;

import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;

public class ImageStickerConverter<U> implements StickerCreator<ImageStickerVm, StickerCreateDto, U> {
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
    // Requires holder.manager and its host to be set; nothing is kept between calls.
    return holder.manager.getStickerHost().loadImageSticker(vm);
  }
}
