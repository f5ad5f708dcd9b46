package com.dalveren.sz.mediasdk.trim.data;

import android.graphics.Bitmap;

/**
 * One cell of the trim frame strip: its kind (1 spacer, 2 add button, 3 frame) and its thumbnail.
 */
public class VideoFrameData {
    private int type;
    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
