// Stand-in for Yoga (React Native's layout engine): com.facebook.yoga.YogaMeasureMode.
package com.facebook.yoga;

/**
 * How a measured size is bounded.
 */
public enum YogaMeasureMode {
    UNDEFINED, EXACTLY, AT_MOST
}
