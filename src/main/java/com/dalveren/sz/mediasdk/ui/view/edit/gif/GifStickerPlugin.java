/*
 * Plugs GIF stickers into the sticker framework. It reports the Gif type code and the name "gif",
 * makes a GifStickerComponent for each container holder, and returns one shared converter as its
 * creator. It fixes scaling at 1 to 5 in steps of 0.2, and takes its deletable, movable, rotatable
 * and editable answers from StickerPluginDefaults. Layer index and priority both come from
 * DEFAULT_ORDER, 10.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerCreator;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPluginDefaults;

public class GifStickerPlugin<U> implements StickerPlugin<GifStickerVm, StickerCreateDto, U> {
    public static final int DEFAULT_ORDER = 10;

    /**
     * Created once per plugin, and the same instance is returned by every getCreator call.
     */
    private final GifStickerConverter<U> converter;

    public GifStickerPlugin() {
        this.converter = new GifStickerConverter<>();
    }

    @Override
    public int getType() {
        return StickerType.Gif.code;
    }

    @Override
    public BaseStickerComponent<GifStickerVm> createViewHolder(StickerContainerHolder holder) {
        return new GifStickerComponent(holder);
    }

    @Override
    public int getLayerIndex() {
        // The layer index follows getPriority, so changing DEFAULT_ORDER or overriding getPriority
        // moves both.
        return getPriority();
    }

    @Override
    public StickerCreator<GifStickerVm, StickerCreateDto, U> getCreator() {
        return converter;
    }

    @Override
    public String getName() {
        return "gif";
    }

    @Override
    public float getMinScale() {
        // With max 5 and step 0.2, the range from 1 holds 20 steps.
        return 1f;
    }

    @Override
    public float getMaxScale() {
        return 5.0f;
    }

    @Override
    public float getScaleStep() {
        return 0.2f;
    }

    @Override
    public boolean isDeletable() {
        // Each capability check passes this plugin to the shared defaults, so the answer can
        // depend on the plugin's own values.
        return StickerPluginDefaults.isDeletable(this);
    }

    @Override
    public boolean isMovable() {
        return StickerPluginDefaults.isMovable(this);
    }

    @Override
    public boolean isRotatable() {
        return StickerPluginDefaults.isRotatable(this);
    }

    @Override
    public boolean isEditable() {
        return StickerPluginDefaults.isEditable(this);
    }

    @Override
    public int getPriority() {
        return DEFAULT_ORDER;
    }
}
