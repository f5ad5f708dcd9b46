/*
 * Fallbacks for StickerPlugin's default methods: stickers can be moved, deleted and edited but not
 * rotated, and scale up to 5x. Of these methods, only getLayerIndex reads its argument; it returns
 * the plugin's priority.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin;

public final class StickerPluginDefaults {
  public static boolean isMovable(StickerPlugin plugin) {
    return true;
  }

  public static boolean isRotatable(StickerPlugin plugin) {
    return false;
  }

  public static boolean isDeletable(StickerPlugin plugin) {
    return true;
  }

  public static boolean isEditable(StickerPlugin plugin) {
    return true;
  }

  public static float getMaxScale(StickerPlugin plugin) {
    return 5f;
  }

  public static int getLayerIndex(StickerPlugin plugin) {
    return plugin.getPriority();
  }

  /**
   * Returns NO_TYPE, which is -1.
   */
  public static int getPriority(StickerPlugin plugin) {
    return StickerPlugin.NO_TYPE;
  }
}
