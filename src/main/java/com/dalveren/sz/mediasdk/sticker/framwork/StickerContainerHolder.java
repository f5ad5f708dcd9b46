/*
 * Carries a sticker manager's context and a container that, unless passed in, is looked up from
 * the manager's host layer on the first getContainer call and then cached.
 */
package com.dalveren.sz.mediasdk.sticker.framwork;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class StickerContainerHolder {
  @NonNull
  public final Context context;
  @NonNull
  public final StickerManager manager;
  private ViewGroup container;

  public StickerContainerHolder(@NonNull StickerManager manager) {
    this(manager, null);
  }

  public ViewGroup getContainer() {
    // Deferred lookup lets the holder be built before the host layer has a container.
    if (container == null) {
      container = manager.stickerLayer.getLayer().getContainer();
    }
    return container;
  }

  public StickerContainerHolder(@NonNull StickerManager manager, ViewGroup container) {
    this.context = manager.context;
    this.container = container;
    this.manager = manager;
  }
}
