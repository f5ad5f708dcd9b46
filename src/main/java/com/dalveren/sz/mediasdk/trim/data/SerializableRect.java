package com.dalveren.sz.mediasdk.trim.data;

import java.io.Serializable;

/**
 * A rectangle (left, top, right, bottom) that can be kept in a Serializable.
 */
public class SerializableRect implements Serializable {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SerializableRect() {
    }

    public SerializableRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }
}
