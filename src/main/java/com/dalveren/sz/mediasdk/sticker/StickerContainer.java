package com.dalveren.sz.mediasdk.sticker;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/**
 * Holds the views of placed stickers. getContainer must not return null; no such rule is stated
 * for the other getters.
 */
public interface StickerContainer {

  int[] getOperationArea();

  void setLeftRightGuideVisible(boolean visible);

  void addStickerView(View view);

  ViewGroup getDeleteView();

  void onTouchStateChanged(boolean down);

  View getDeleteIconView();

  void setUpDownGuideVisible(boolean visible);

  void hideAlignLines();

  void bindView(View view, StickerVm stickerVm, boolean editable);

  @NonNull
  ViewGroup getContainer();
}
