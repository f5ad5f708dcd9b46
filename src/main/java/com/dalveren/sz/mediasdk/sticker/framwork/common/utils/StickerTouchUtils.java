/*
 * Static geometry checks for sticker dragging: whether a coordinate lies strictly inside a band
 * around a target, and whether a child view's center falls inside its container.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common.utils;

import android.view.View;

public class StickerTouchUtils {
    private static final String TAG = "StickerTouchUtils";
    /**
     * 是否在预定范围
     * @param range 中示范围
     */
    public static boolean isWithinCenterRange(int z, int range, int centerX) {
        // centerX is halved, so callers pass a full extent; e.g. z=500, range=20, centerX=1000
        // gives the exclusive band 480..520, so true.
        int mid = centerX / 2;
        return z > mid - range && z < mid + range;
    }
    /**
     * 判断一个点是不是在预定范围内
     * @param range 预定范围
     * @param centerX 中心点
     */
    public static boolean isWithinCenterBand(int x, int range, int centerX) {
        // Same computation as isWithinCenterRange.
        int centerOffset = centerX / 2;
        return x > centerOffset - range && x < centerOffset + range;
    }
    /**
     * 是否在合理范围
     */
    public static boolean isCenterWithin(View container, View view) {
        // Before the container is measured its size is zero, so the check returns true rather than
        // dividing by zero.
        if (container.getMeasuredWidth() > 0 && container.getMeasuredHeight() > 0) {
            int centerX = (int) view.getX() + view.getMeasuredWidth() / 2;
            int centerY = (int) view.getY() + view.getMeasuredHeight() / 2;
            float ratioX = (float)centerX / (float)container.getMeasuredWidth();
            float ratioY = (float)centerY / (float)container.getMeasuredHeight();
            // The center must lie strictly inside as a fraction; e.g. center 1080 in a 1080-wide
            // container gives ratio 1.0, which fails.
            return ratioX > 0.0F && ratioY > 0.0F && ratioX < 1.0F && ratioY < 1.0F;
        } else {
            return true;
        }
    }

    /**
     * 在范围内
     *  到达目标点位移范围之内
     */
    public static boolean isWithinRange(int pos, int range, int max) {
        // Unlike the center checks, max is used as-is, not halved.
        return pos > max - range && pos < max + range;
    }

}
