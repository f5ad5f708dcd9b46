/*
 * Contract for a view-backed sticker renderer: it exposes its View and Context and accepts data to
 * set, which may be null, or to refresh.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

public interface StickerComponent<T> {
    View getView();

    void setData(@Nullable T sticker);

    void refresh(T sticker);

    Context getContext();
}
