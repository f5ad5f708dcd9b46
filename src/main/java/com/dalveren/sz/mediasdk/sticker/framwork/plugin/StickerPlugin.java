/*
 * The contract a sticker type implements: it exposes the type key, ordering and scale limits, and
 * supplies the creator and view component for stickers with model T built from C. The capability
 * flags and the maximum scale fall back to StickerPluginDefaults, so an implementation overrides
 * only what differs.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.StickerHost;

import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

public interface StickerPlugin<T extends StickerVm, C extends BaseStickerCreateDto ,U> {

  /**
   * StickerPluginDefaults.getPriority returns this value.
   */
  int NO_TYPE = -1;
  int DEFAULT_ORDER = 5;

  String getName();

  /**
   * StickerPluginRegistry stores the plugin under this key, so a second plugin with the same type
   * replaces the first.
   */
  int getType();

  default boolean isMovable() {
    return StickerPluginDefaults.isMovable(this);
  }

  default boolean isRotatable() {
    return StickerPluginDefaults.isRotatable(this);
  }

  default boolean isDeletable() {
    return StickerPluginDefaults.isDeletable(this);
  }

  default boolean isEditable() {
    return StickerPluginDefaults.isEditable(this);
  }

  int getLayerIndex();

  int getPriority();

  /**
   * Most stickers of this plugin's type one editor holds at once.
   */
  default int getMaxCount() {
    return StickerHost.DEFAULT_LIMIT;
  }

  /**
   * Whether dragging this plugin's stickers shows the centre guide lines.
   */
  default boolean isAlignEnabled() {
    return true;
  }

  float getMinScale();

  float getScaleStep();

  /**
   * Defaults to 5, which should stay above getMinScale.
   */
  default float getMaxScale() {
    return StickerPluginDefaults.getMaxScale(this);
  }


  StickerCreator<T, C, U> getCreator();

  /**
   * Nullable, so callers must handle a plugin that supplies no view component.
   */
  @Nullable BaseStickerComponent<T> createViewHolder(StickerContainerHolder holder);


}
