package com.dalveren.sz.math;

/**
 * Linear interpolation between two values.
 */
public class Interpolator {

    public static final Interpolator DEFAULT = new Interpolator();
    public static final Interpolator INSTANCE = DEFAULT;
    public static final Interpolator instance = DEFAULT;

    /**
     * Returns the value at {@code fraction} of the way from {@code start} to {@code end}.
     */
    public float interpolate(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
