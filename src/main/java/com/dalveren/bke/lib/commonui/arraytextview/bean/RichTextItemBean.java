package com.dalveren.bke.lib.commonui.arraytextview.bean;

/**
 * One item of a rich text list: its text (encrypted when encrypt is set), colour ("#RRGGBB"),
 * font size in dp, font weight and an optional uid that makes it clickable.
 */
public class RichTextItemBean {
    private String text;
    private boolean encrypt;
    private String color;
    private int fontSize;
    private String fontWeight;
    private String uid;

    public String getText() {
        return text;
    }

    public boolean getEncrypt() {
        return encrypt;
    }

    public String getColor() {
        return color;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public String getUid() {
        return uid;
    }
}
