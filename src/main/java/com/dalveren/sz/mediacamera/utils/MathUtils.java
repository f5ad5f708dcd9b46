package com.dalveren.sz.mediacamera.utils;

/**
 * Small numeric helpers for the camera views.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Limits value to [min, max]; when max is below min, min wins.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
