/*
 * Carries three values for opening a page: a chat key, a backdrop color string and an entry type.
 * They are fixed at construction and can be changed later through setters.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

public class RNPageParams extends JsonBean {

    private String backdropColor;
    private String chatKey;
    private int enterType;

    /**
     * The argument order is chatKey, backdropColor, enterType, which differs from the field order.
     * Swapping the two String arguments still compiles.
     */
    public RNPageParams(String chatKey, String backdropColor, int enterType) {
        this.chatKey = chatKey;
        this.backdropColor = backdropColor;
        this.enterType = enterType;
    }

    public String getBackdropColor() {
        return backdropColor;
    }

    public String getChatKey() {
        return chatKey;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setBackdropColor(String backdropColor) {
        this.backdropColor = backdropColor;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

}
