/*
 * Registers GIF stickers with the sticker framework. It reports the Gif type code and the name
 * "gif", builds a GifStickerComponent for each sticker view and hands out one shared
 * GifStickerConverter for creation. Deletion, editing, rotation, movement and maximum scale fall
 * back to the StickerPlugin defaults, while the minimum scale is raised to 1.25 and the scale step
 * is set to 0.5.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin.gif;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class GifStickerPlugin<U> implements StickerPlugin<ImageStickerVm, StickerCreateDto, U> {
  private final static int DEFAULT_PRIORITY = 50;

  /**
   * A single raw-typed instance is returned as the generic creator for every sticker; since it
   * holds no fields, sharing it carries no per-sticker data.
   */
  private final GifStickerConverter converter = new GifStickerConverter();

  @Override
  public int getType() {
    return StickerType.Gif.code;
  }

  @Override
  public BaseStickerComponent<ImageStickerVm> createViewHolder(StickerContainerHolder parent) {
    return new GifStickerComponent(parent);
  }

  /**
   * The layer index is the priority, so GIF stickers stack at 50, the same value the image plugin
   * uses.
   */
  @Override
  public int getLayerIndex() {
    return getPriority();
  }

  @Override
  public StickerCreator<ImageStickerVm, StickerCreateDto, U> getCreator() {
    return this.converter;
  }

  @Override
  public String getName() {
    return "gif";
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
    return 1.25F;
  }

  @Override
  public float getMaxScale() {
    return StickerPlugin.super.getMaxScale();
  }

  @Override
  public float getScaleStep() {
    return 0.5F;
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
