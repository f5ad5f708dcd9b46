// Stand-in for React Native (react-android): com.facebook.react.uimanager.ReactShadowNodeImpl.
package com.facebook.react.uimanager;

import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaNode;

/**
 * A shadow node over a Yoga node; paddings are kept per edge (left, top, right, bottom, ...).
 */
public class ReactShadowNodeImpl implements ReactShadowNode<ReactShadowNodeImpl> {

    private final float[] mPadding = new float[9];
    private final YogaNode mYogaNode = new YogaNode();
    private int mReactTag;
    private int mRootTag;
    private String mViewClassName;
    private ThemedReactContext mThemedContext;
    private boolean mNodeUpdated = true;

    @Override
    public int getReactTag() {
        return mReactTag;
    }

    @Override
    public void setReactTag(int reactTag) {
        mReactTag = reactTag;
    }

    @Override
    public int getRootTag() {
        return mRootTag;
    }

    @Override
    public void setRootTag(int rootTag) {
        mRootTag = rootTag;
    }

    @Override
    public String getViewClass() {
        return mViewClassName;
    }

    @Override
    public void setViewClassName(String viewClassName) {
        mViewClassName = viewClassName;
    }

    @Override
    public ThemedReactContext getThemedContext() {
        return mThemedContext;
    }

    @Override
    public void setThemedContext(ThemedReactContext themedContext) {
        mThemedContext = themedContext;
    }

    @Override
    public void markUpdated() {
        mNodeUpdated = true;
    }

    @Override
    public boolean hasUpdates() {
        return mNodeUpdated || mYogaNode.isDirty();
    }

    @Override
    public void markUpdateSeen() {
        mNodeUpdated = false;
    }

    @Override
    public void dirty() {
        mYogaNode.dirty();
    }

    @Override
    public boolean isDirty() {
        return mYogaNode.isDirty();
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
    }

    @Override
    public float getPadding(int spacingType) {
        return mPadding[spacingType];
    }

    @Override
    public void setPadding(int spacingType, float padding) {
        mPadding[spacingType] = padding;
        markUpdated();
    }

    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        mYogaNode.setMeasureFunction(measureFunction);
    }

    /** Lays the node out within the given size; its measure function gives the content size. */
    public void calculateLayout(float width, float height) {
        mYogaNode.calculateLayout(width, height);
    }

    public float getLayoutWidth() {
        return mYogaNode.getLayoutWidth();
    }

    public float getLayoutHeight() {
        return mYogaNode.getLayoutHeight();
    }
}
