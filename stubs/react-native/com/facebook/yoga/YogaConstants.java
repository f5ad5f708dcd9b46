// Stand-in for Yoga (React Native's layout engine): com.facebook.yoga.YogaConstants.
package com.facebook.yoga;

/**
 * Yoga's "no value" marker.
 */
public class YogaConstants {
    public static final float UNDEFINED = Float.NaN;

    public static boolean isUndefined(float value) {
        return Float.compare(value, UNDEFINED) == 0;
    }
}
