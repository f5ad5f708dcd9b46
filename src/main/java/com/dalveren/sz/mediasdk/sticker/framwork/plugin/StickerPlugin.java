package com.dalveren.sz.mediasdk.sticker.framwork.plugin;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/**
 * Describes one sticker kind. getType is the key the registry stores it under, so each type should
 * be unique within a registry.
 */
public interface StickerPlugin<T extends StickerVm, C extends BaseStickerCreateDto ,U> {

  /**
   * Also used by StickerPluginDefaults as the default priority.
   */
  int NO_TYPE = -1;
  int DEFAULT_ORDER = 5;

  String getName();

  int getType();

  boolean isMovable();

  boolean isRotatable();

  boolean isDeletable();

  boolean isEditable();

  int getLayerIndex();

  int getPriority();

  float getMinScale();

  float getScaleStep();

  float getMaxScale();


  StickerCreator<T, C, U> getCreator();

  @Nullable BaseStickerComponent<T> createViewHolder(StickerContainerHolder holder);


}
