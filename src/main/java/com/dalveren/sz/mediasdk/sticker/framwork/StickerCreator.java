/*
 * Plugin creator: as a BiConverter it turns a holder and create DTO into a view model, and create
 * builds a result of type U from a holder and that model.
 */
package com.dalveren.sz.mediasdk.sticker.framwork;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.sticker.framwork.common.component.BiConverter;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

public interface StickerCreator<T extends StickerVm, C extends BaseStickerCreateDto, U> extends
    BiConverter<StickerContainerHolder, C, T> {
  U create(@NonNull StickerContainerHolder holder, T vm);
}
