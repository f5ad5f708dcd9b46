package com.dalveren.sz.mediasdk.ui.view.edit.base;

import java.io.Serializable;

/**
 * What an edit item view shows and where: its tag and the size of the layer it sits in. Kept
 * apart from the view so it survives page changes.
 */
public class BaseItemInfo implements Serializable {

    private String tag;
    private int parentWidth;
    private int parentHeight;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public void setParentSize(int parentWidth, int parentHeight) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }
}
