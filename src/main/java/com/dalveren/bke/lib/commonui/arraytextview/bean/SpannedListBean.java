package com.dalveren.bke.lib.commonui.arraytextview.bean;

/**
 * One item of a styled text list: text (encrypted when encrypt is set), colour int, font size in
 * sp and font weight; textLength is the decoded length, filled in while parsing.
 */
public class SpannedListBean {
    private String text;
    private boolean encrypt;
    private int color;
    private float fontSize;
    private String fontWeight;
    private transient int textLength;

    public String getText() {
        return text;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public int getColor() {
        return color;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }
}
