package com.dalveren.sz.math;

/**
 * Trigonometry on angles given in degrees.
 */
public final class MathUtil {

    private MathUtil() {
    }

    public static float sin(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public static float cos(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
