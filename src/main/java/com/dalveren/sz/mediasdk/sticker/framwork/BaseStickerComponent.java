/*
 * Base for sticker components that keep the bound view model and the view built from it. setData
 * stores the model and builds the view through onCreateView; refresh stores a newer model and
 * pushes it to onBindVm. getView returns null until setData has run. The context and container
 * come from the shared holder.
 */
package com.dalveren.sz.mediasdk.sticker.framwork;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.common.component.StickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

public abstract class BaseStickerComponent<T extends StickerVm> implements
    StickerComponent<T> {

  public T stickerVm;
  public View stickerView;
  public final Context hostContext;
  public final StickerContainerHolder holder;

  public BaseStickerComponent(StickerContainerHolder holder) {
    this.hostContext = holder.context;
    this.holder = holder;
  }

  @Override
  public Context getContext() {
    return hostContext;
  }

  @Override
  public View getView() {
    return stickerView;
  }

  @Override
  public void refresh(T stickerVm) {
    this.stickerVm = stickerVm;
    onBindVm(stickerVm);
  }

  @Override
  public void setData(@Nullable T stickerVm) {
    this.stickerVm = stickerVm;
    // The model is stored first so onCreateView can read it; it may be null per the annotation.
    this.stickerView = onCreateView();
  }

  public ViewGroup getContainer() {
    return holder.getContainer();
  }

  /**
   * called on component created
   * @return sticker initialized by vm
   */
  public abstract View onCreateView();

  /**
   * called on new refreshing
   * @param vm refreshing data
   *
   */
  public abstract void onBindVm(T vm);
}
