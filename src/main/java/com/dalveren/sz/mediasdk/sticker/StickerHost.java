/*
 * Defines what a screen hosting stickers provides to the sticker code: the layer and parent
 * container, a work executor, editing and refresh actions, and reactions to sticker clicks and
 * removal. Hooks for each sticker kind being picked default to doing nothing, so a host overrides
 * only the kinds it supports.
 */
package com.dalveren.sz.mediasdk.sticker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickSource;

import java.io.Serializable;
import java.util.concurrent.Executor;

public interface StickerHost extends StickerPickSource {
  /**
   * Interface fields are implicitly public static final; this is the cap that
   * StickerPluginHelper.getMaxStickerCount returns.
   */
  int DEFAULT_LIMIT = 1000;

  /**
   * Told the name of the plugin whose sticker view was just set up.
   */
  default void onStickerAdded(String pluginName) {
  }

  default void onExtraData(Object data) {
  }

  void refresh();

  void reportStickerPicked(String imageId, int defaultHeight);

  void setStatus(String status, int duration);

  default void onImageStickerPicked(String imageId) {
  }

  default void onGifStickerPicked(String imageId) {
  }

  default void onCommentStickerPicked() {
  }

  void enableEditing();

  default void onVoucherStickerPicked() {
  }

  void finishEditing();

  default void onMentionStickerPicked() {
  }

  void clearSelection();

  default void onGifEntrancePicked() {
  }

  @NonNull
  Executor getExecutor();

  default void showMentionPicker(Context context) {
  }

  /**
   * By default every host gets DEFAULT_LIMIT, 1000, because the helper ignores the host; override
   * this to set another cap.
   */
  default int getAllStickerLimitMaxCount() {
    return StickerPluginHelper.getMaxStickerCount(this);
  }

  void onStickerClick(StickerPlugin<?, ?, ?> plugin, StickerVm stickerVm);

  default void editVoucherSticker(Context context, int scene, Serializable data) {
  }

  /**
   * U is inferred at the call site and not checked here, so a wrong choice fails with
   * ClassCastException where the value is used.
   */
  @Nullable
  <U> U loadImageSticker(StickerVm stickerVm);

  void showCommentEditor(StickerPlugin<?, ?, ?> plugin, StickerVm stickerVm);

  default void addVoucherSticker(Context context, int scene) {
  }

  ViewGroup getParentContainer();

  /**
   * Must not be null, unlike getParentContainer.
   */
  @NonNull
  StickerContainer getLayer();

  void removeSticker(StickerVm stickerVm);
}
