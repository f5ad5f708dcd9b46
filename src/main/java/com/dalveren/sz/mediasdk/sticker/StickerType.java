package com.dalveren.sz.mediasdk.sticker;

/**
 * Kinds of stickers, each with the int code the sticker framework registers plugins under.
 */
public enum StickerType {
    Gif(1),
    Image(2),
    GifEntrance(3),
    Text(4),
    Buyer(5),
    Youtube(6),
    Comment(7),
    Voucher(8),
    Mention(9);

    public final int code;

    StickerType(int code) {
        this.code = code;
    }

    /**
     * The name of the kind with the given code, or the code itself when no kind has it.
     */
    public static String toString(int code) {
        for (StickerType type : values()) {
            if (type.code == code) {
                return type.name();
            }
        }
        return String.valueOf(code);
    }
}
