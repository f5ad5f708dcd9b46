package com.dalveren.sz.mediasdk.sticker.framwork.model;

/**
 * What a sticker plugin needs to create a sticker: its type code and id.
 */
public class BaseStickerCreateDto {
    public int type;
    public String id;

    public BaseStickerCreateDto(int type) {
        this.type = type;
    }
}
