// Stand-in for Yoga (React Native's layout engine): com.facebook.yoga.YogaMeasureFunction.
package com.facebook.yoga;

/**
 * Measures a leaf node's content; returns YogaMeasureOutput.make(width, height).
 */
public interface YogaMeasureFunction {
    long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode);
}
