package com.dalveren.sz.mediacamera.utils;

/**
 * Frame sizes of the recording quality presets: 0 is 540p, 1 is 720p and 2 is 1080p; any other
 * value is taken as 720p. The width is the long side, as the camera delivers frames.
 */
public final class MediaUtils {

    private static final int[][] SIZES = {{960, 540}, {1280, 720}, {1920, 1080}};

    private MediaUtils() {
    }

    public static int getWidth(int preset) {
        return size(preset)[0];
    }

    public static int getHeight(int preset) {
        return size(preset)[1];
    }

    private static int[] size(int preset) {
        return preset >= 0 && preset < SIZES.length ? SIZES[preset] : SIZES[1];
    }
}
