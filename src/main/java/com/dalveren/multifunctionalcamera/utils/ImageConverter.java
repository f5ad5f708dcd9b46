package com.dalveren.multifunctionalcamera.utils;

import android.media.Image;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public class ImageConverter {
    /**
     * Copies a YUV_420_888 image into an NV21 buffer: the full luma plane, then V and U
     * interleaved at half resolution. The buffer must hold width * height * 3 / 2 bytes.
     */
    public static void toNv21(@NonNull Image image, @NonNull byte[] nv21) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        int out = copyPlane(planes[0], width, height, nv21, 0, 1);
        // V first, then U, each at every other byte
        copyPlane(planes[2], width / 2, height / 2, nv21, out, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, out + 1, 2);
    }

    private static int copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[offset] = buffer.get(row * rowStride + col * pixelStride);
                offset += step;
            }
        }
        return offset;
    }
}
