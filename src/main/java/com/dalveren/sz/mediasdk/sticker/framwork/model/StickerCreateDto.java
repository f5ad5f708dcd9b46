/*
 * Carries the inputs for creating a sticker: a type passed to the base class, plus an id stored in
 * the inherited field, a file path and a width and height.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.model;

public class StickerCreateDto extends BaseStickerCreateDto {
    public String path;
    public int width;
    public int height;

    public StickerCreateDto(int type, String path, String id, int width, int height) {
        super(type);
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
