/*
 * Rearranges a planar frame: copies the luma plane unchanged, then splits each chroma source row
 * into two separate quarter-size planes in the output.
 */
package com.dalveren.sz.videoutils;

public class YuvConverter {

    public static byte[] convertI420ToNv21(byte[] data, byte[] yuv, int width, int height) {
        // The caller's buffer is reused only when its length is exactly width*height*3/2;
        // otherwise a new array is returned, so callers must use the return value.
        if (yuv == null || yuv.length != (width * height * 3) / 2) {
            yuv = new byte[(width * height * 3) / 2];
        }
        int ySize = width * height;
        // Example for 4x2: ySize is 8 and half is 2, so source bytes 8-9 land at 8 and bytes 10-11
        // land at 10.
        int half = ySize / 4;
        System.arraycopy(data, 0, yuv, 0, ySize);
        // Each source chroma row holds one half-row of each plane; split them into separate planes
        for (int i = 0; i < height / 2; i++) {
            System.arraycopy(
                    data,
                    ySize + i * width,
                    yuv,
                    ySize + i * width / 2,
                    width / 2);
            System.arraycopy(
                    data,
                    ySize + width / 2 + i * width,
                    yuv,
                    ySize + i * width / 2 + half,
                    width / 2);
        }
        return yuv;
    }
}
