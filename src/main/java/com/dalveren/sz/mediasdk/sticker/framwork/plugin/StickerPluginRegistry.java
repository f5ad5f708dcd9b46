/*
 * Maps a plugin's getType() value to the plugin. Registering a second plugin with the same type
 * replaces the first, and getPlugin returns null for a type that was never registered.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

import java.util.HashMap;
import java.util.Map;

public class StickerPluginRegistry {

  private final Map<Integer, StickerPlugin<? extends StickerVm,? extends BaseStickerCreateDto,?>> plugins = new HashMap<>();

  public <T extends StickerPlugin<? extends StickerVm,? extends BaseStickerCreateDto,?>> void register(T plugin) {
    // getType is read only once here, so a plugin whose type changes later stays under its old
    // key.
    plugins.put(plugin.getType(), plugin);
  }

  public StickerPlugin<? extends StickerVm,? extends BaseStickerCreateDto,?> getPlugin(int type) {
    return plugins.get(type);
  }

}
