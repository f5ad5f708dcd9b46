// Stand-in for the ZBar Android binding (com.yanzhenjie.zbar, not served; its native scanner can't
// load here): an image to scan, decoded with the served ZXing core.
package com.yanzhenjie.zbar;

/**
 * A greyscale ("Y800") image: one byte of luma per pixel, row by row; NV21 data may be passed as is.
 */
public class Image {
    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
