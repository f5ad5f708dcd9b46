// Stand-in for Yoga (React Native's layout engine): com.facebook.yoga.YogaNode.
package com.facebook.yoga;

/**
 * A layout node. This stand-in lays out leaves only: with a measure function, calculateLayout
 * measures the node within the given size (undefined = unbounded).
 */
public class YogaNode {

    private YogaMeasureFunction mMeasureFunction;
    private boolean mDirty = true;
    private float mLayoutWidth = YogaConstants.UNDEFINED;
    private float mLayoutHeight = YogaConstants.UNDEFINED;

    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        mMeasureFunction = measureFunction;
    }

    public boolean isMeasureDefined() {
        return mMeasureFunction != null;
    }

    public void dirty() {
        mDirty = true;
    }

    public boolean isDirty() {
        return mDirty;
    }

    public void calculateLayout(float width, float height) {
        if (mMeasureFunction != null) {
            long output = mMeasureFunction.measure(this,
                width, YogaConstants.isUndefined(width) ? YogaMeasureMode.UNDEFINED : YogaMeasureMode.EXACTLY,
                height, YogaConstants.isUndefined(height) ? YogaMeasureMode.UNDEFINED : YogaMeasureMode.EXACTLY);
            mLayoutWidth = YogaMeasureOutput.getWidth(output);
            mLayoutHeight = YogaMeasureOutput.getHeight(output);
        } else {
            mLayoutWidth = width;
            mLayoutHeight = height;
        }
        mDirty = false;
    }

    public float getLayoutWidth() {
        return mLayoutWidth;
    }

    public float getLayoutHeight() {
        return mLayoutHeight;
    }
}
