package com.dalveren.sz.mediasdk.sticker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickSource;

import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Services a sticker editing screen offers to sticker plugins. It extends StickerPickSource.
 */
public interface StickerHost extends StickerPickSource {
  /**
   * Returned by StickerPluginHelper.getMaxStickerCount for every host.
   */
  int DEFAULT_LIMIT = 1000;

  void onMessage(String msg);

  void onItemChanged(Object data);

  void refresh();

  void showMessage(String msg);

  void showToast(String msg, int duration);

  void setStatus(String status, int duration);

  void setLabel(String msg);

  void setHint(String msg);

  void dismissDialog();

  void enableEditing();

  void disableEditing();

  boolean isReady();

  void finishEditing();

  void release();

  void clearSelection();

  void reset();

  /**
   * Implementations must not return null.
   */
  @NonNull
  Executor getExecutor();

  void attachTo(Context context);

  int getStickerCount();

  void registerPlugin(StickerPlugin<?, ?, ?> plugin, StickerVm stickerVm);

  void restoreState(Context context, int scene, Serializable data);

  /**
   * The caller picks U through the assignment, and null is allowed.
   */
  @Nullable
  <U> U loadImageSticker(ImageStickerVm stickerVm);

  void unregisterPlugin(StickerPlugin<?, ?, ?> plugin, StickerVm stickerVm);

  void openPicker(Context context, int scene);

  ViewGroup getContainer();

  /**
   * Must not be null, unlike getContainer.
   */
  @NonNull
  StickerContainer getLayer();

  void removeSticker(StickerVm stickerVm);
}
