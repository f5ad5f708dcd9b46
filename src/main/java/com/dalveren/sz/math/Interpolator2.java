package com.dalveren.sz.math;

/**
 * Linear interpolation between two values.
 */
public class Interpolator2 {

    public static final Interpolator2 DEFAULT = new Interpolator2();
    public static final Interpolator2 INSTANCE = DEFAULT;
    public static final Interpolator2 instance = DEFAULT;

    /**
     * Returns the value at {@code fraction} of the way from {@code start} to {@code end}.
     */
    public float interpolate(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
