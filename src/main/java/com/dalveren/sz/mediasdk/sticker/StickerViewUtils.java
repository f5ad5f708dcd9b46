/*
 * Both methods take a container and a flag but have empty bodies, so calling them changes nothing.
 */
package com.dalveren.sz.mediasdk.sticker;

public final class StickerViewUtils {

  public static void setSelected(final StickerContainer container, final boolean drawBorder) {
  }

  public static void setEditable(final StickerContainer container, final boolean editable) {
  }
}
