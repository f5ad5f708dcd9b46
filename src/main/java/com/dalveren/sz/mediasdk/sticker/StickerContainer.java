package com.dalveren.sz.mediasdk.sticker;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/**
 * Holds the views of placed stickers. getRootLayout must not return null; no such rule is stated
 * for the other getters.
 */
public interface StickerContainer {

  int[] getLocationOnScreen();

  void setLayerVisible(boolean b);

  void attachView(View view);

  ViewGroup getOverlayLayout();

  void setTouchEnabled(boolean enabled);

  View getCurrentView();

  void setDrawingEnabled(boolean enabled);

  void clearViews();

  void bindView(View view, StickerVm stickerVm, boolean editable);

  @NonNull
  ViewGroup getRootLayout();
}
