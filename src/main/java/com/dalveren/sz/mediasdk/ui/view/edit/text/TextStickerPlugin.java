/*
 * Registers text stickers with the sticker framework. It reports the Text type code and the name
 * "text" and builds a TextStickerController for each holder. The delete, edit, move, rotate and
 * layer-index answers come from StickerPluginDefaults. Scaling runs from 1x to 5x in steps of 0.2
 * and the priority is 10.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPluginDefaults;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;

public class TextStickerPlugin<U> implements StickerPlugin<TextEditInfo, BaseStickerCreateDto, U> {

    @Override
    public int getType() {
        return StickerType.Text.code;
    }

    /**
     * Declared nullable, but this plugin always returns a new controller.
     */
    @Nullable
    @Override
    public BaseStickerComponent<TextEditInfo> createViewHolder(StickerContainerHolder holder) {
        return new TextStickerController(holder);
    }

    @Override
    public String getName() {
        return "text";
    }

    @Override
    public boolean isDeletable() {
        return StickerPluginDefaults.isDeletable(this);
    }

    @Override
    public boolean isEditable() {
        return StickerPluginDefaults.isEditable(this);
    }

    /**
     * Each scale step adds 0.2, so from 1.0 five steps reach 2.0, and twenty steps reach the 5.0
     * maximum.
     */
    @Override
    public float getScaleStep() {
        return 0.2f;
    }

    @Override
    public boolean isMovable() {
        return StickerPluginDefaults.isMovable(this);
    }

    /**
     * A minimum of 1 means a text sticker can grow but never shrink below its bound size.
     */
    @Override
    public float getMinScale() {
        return 1f;
    }

    @Override
    public float getMaxScale() {
        return 5f;
    }

    @Override
    public int getLayerIndex() {
        return StickerPluginDefaults.getLayerIndex(this);
    }

    @Override
    public boolean isRotatable() {
        return StickerPluginDefaults.isRotatable(this);
    }

    /**
     * Returns no creator, so this plugin supplies no StickerCreator for text stickers.
     */
    @Override
    public StickerCreator<TextEditInfo, BaseStickerCreateDto, U> getCreator() {
        return null;
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
