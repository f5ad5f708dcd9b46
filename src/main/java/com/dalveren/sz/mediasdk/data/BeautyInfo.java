package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * One beauty setting of a recorded segment: its type and strength in percent.
 */
public class BeautyInfo implements Serializable {
    private int type;
    private int pct;

    public BeautyInfo() {
    }

    public BeautyInfo(int type, int pct) {
        this.type = type;
        this.pct = pct;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPct() {
        return pct;
    }

    public void setPct(int pct) {
        this.pct = pct;
    }
}
