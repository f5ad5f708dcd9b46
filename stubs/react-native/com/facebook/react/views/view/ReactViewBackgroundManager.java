// Stand-in for React Native (react-android): com.facebook.react.views.view.ReactViewBackgroundManager.
package com.facebook.react.views.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a view's background color, border and corner radii (one drawable for the view).
 */
public class ReactViewBackgroundManager {

    private final View mView;
    private GradientDrawable mDrawable;
    private final float[] mCornerRadii = new float[4];
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth;
    private String mBorderStyle;

    public ReactViewBackgroundManager(View view) {
        mView = view;
    }

    private GradientDrawable drawable() {
        if (mDrawable == null) {
            mDrawable = new GradientDrawable();
            mDrawable.setColor(Color.TRANSPARENT);
            mView.setBackground(mDrawable);
        }
        return mDrawable;
    }

    public void setBackgroundColor(int color) {
        drawable().setColor(color);
    }

    /** position 0-8 (all, left, right, top, bottom ...); one border color for the view here. */
    public void setBorderColor(int position, float color, float alpha) {
        int rgb = (int) color;
        mBorderColor = Color.argb((int) alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
        applyStroke();
    }

    public void setBorderWidth(int position, float width) {
        mBorderWidth = width;
        applyStroke();
    }

    public void setBorderStyle(String style) {
        mBorderStyle = style;
        applyStroke();
    }

    public void setBorderRadius(float borderRadius) {
        drawable().setCornerRadius(borderRadius);
        java.util.Arrays.fill(mCornerRadii, borderRadius);
    }

    /** Corner 0-3: top-left, top-right, bottom-right, bottom-left. */
    public void setBorderRadius(float borderRadius, int position) {
        if (position >= 0 && position < mCornerRadii.length) {
            mCornerRadii[position] = borderRadius;
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                radii[2 * i] = mCornerRadii[i];
                radii[2 * i + 1] = mCornerRadii[i];
            }
            drawable().setCornerRadii(radii);
        }
    }

    private void applyStroke() {
        float dash = "dashed".equals(mBorderStyle) ? mBorderWidth * 3 : "dotted".equals(mBorderStyle) ? mBorderWidth : 0;
        drawable().setStroke(Math.round(Float.isNaN(mBorderWidth) ? 0 : mBorderWidth), mBorderColor, dash, dash);
    }
}
