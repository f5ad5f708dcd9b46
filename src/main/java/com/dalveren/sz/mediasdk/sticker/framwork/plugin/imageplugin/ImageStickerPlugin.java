/*
 * Registers plain image stickers. It reports the Image type code and the name "image", creates an
 * ImageStickerComponent for each sticker view and exposes one shared ImageStickerConverter.
 * Scaling is bounded from 1 to 5 in steps of 0.2, and the remaining capability flags defer to the
 * StickerPlugin defaults.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;

public class ImageStickerPlugin<U> implements StickerPlugin<ImageStickerVm, StickerCreateDto, U> {
  private final static int DEFAULT_PRIORITY = 50;

  /**
   * Raw-typed and without fields, so one instance serves every sticker this plugin creates.
   */
  private final ImageStickerConverter converter = new ImageStickerConverter();

  @Override
  public int getType() {
    return StickerType.Image.code;
  }

  @Override
  public BaseStickerComponent<ImageStickerVm> createViewHolder(StickerContainerHolder parent) {
    return new ImageStickerComponent(parent);
  }

  @Override
  public int getLayerIndex() {
    // The layer index is the priority, 50, the same value the GIF plugin uses.
    return getPriority();
  }

  @Override
  public StickerCreator<ImageStickerVm, StickerCreateDto, U> getCreator() {
    return this.converter;
  }

  @Override
  public String getName() {
    return "image";
  }

  @Override
  public boolean isDeletable() {
    return StickerPlugin.super.isDeletable();
  }

  @Override
  public boolean isEditable() {
    return StickerPlugin.super.isEditable();
  }

  @Override
  public boolean isRotatable() {
    return StickerPlugin.super.isRotatable();
  }

  @Override
  public float getMinScale() {
    return 1F;
  }

  @Override
  public float getMaxScale() {
    return 5;
  }

  @Override
  public float getScaleStep() {
    return 0.2F;
  }

  @Override
  public boolean isMovable() {
    return StickerPlugin.super.isMovable();
  }

  @Override
  public int getPriority() {
    return DEFAULT_PRIORITY;
  }
}
