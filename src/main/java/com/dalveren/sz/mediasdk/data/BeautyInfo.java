package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * One beauty setting of a recorded segment: its type name and strength in percent.
 */
public class BeautyInfo implements Serializable {
    private String type;
    private int pct;

    public BeautyInfo() {
    }

    public BeautyInfo(String type, int pct) {
        this.type = type;
        this.pct = pct;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPct() {
        return pct;
    }

    public void setPct(int pct) {
        this.pct = pct;
    }
}
