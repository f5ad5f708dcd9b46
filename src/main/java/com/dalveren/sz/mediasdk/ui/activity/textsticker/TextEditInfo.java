package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/**
 * A text sticker: its text, size, font and background colours, highlight, measured size and the
 * coloured ranges of its text.
 */
public class TextEditInfo extends StickerVm {
    private String text;
    private int textSize;
    private int fontColorId;
    private int backgroundColorId;
    private boolean highLight;
    private int width;
    private int height;
    private String colorInfo;
    private String colorInfoIds;

    {
        // Every text sticker is of the text type, which the sticker manager files it under.
        type = StickerType.Text.code;
    }

    public TextEditInfo() {
    }

    public TextEditInfo(String text, int fontColorId, int backgroundColorId, boolean highLight, int textSize) {
        this.text = text;
        this.fontColorId = fontColorId;
        this.backgroundColorId = backgroundColorId;
        this.highLight = highLight;
        this.textSize = textSize;
    }

    /**
     * A copy of another text sticker: its text settings and its placement.
     */
    public TextEditInfo(TextEditInfo other) {
        if (other == null) {
            return;
        }
        text = other.text;
        textSize = other.textSize;
        fontColorId = other.fontColorId;
        backgroundColorId = other.backgroundColorId;
        highLight = other.highLight;
        width = other.width;
        height = other.height;
        colorInfo = other.colorInfo;
        colorInfoIds = other.colorInfoIds;
        id = other.id;
        type = other.type;
        pivotXPos = other.pivotXPos;
        pivotYPos = other.pivotYPos;
        scale = other.scale;
        angle = other.angle;
        containerWidth = other.containerWidth;
        containerHeight = other.containerHeight;
        uiWidth = other.uiWidth;
        uiHeight = other.uiHeight;
        halfUiWidth = other.halfUiWidth;
        halfUiHeight = other.halfUiHeight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getFontColorId() {
        return fontColorId;
    }

    public void setFontColorId(int fontColorId) {
        this.fontColorId = fontColorId;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    public void setBackgroundColorId(int backgroundColorId) {
        this.backgroundColorId = backgroundColorId;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getColorInfo() {
        return colorInfo;
    }

    public String getColorInfoIds() {
        return colorInfoIds;
    }
}
