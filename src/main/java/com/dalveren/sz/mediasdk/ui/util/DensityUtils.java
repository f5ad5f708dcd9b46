package com.dalveren.sz.mediasdk.ui.util;

import android.content.Context;
import android.view.View;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

/**
 * dp and pixel conversions, screen size and exact measure specs for the media views.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    /**
     * dp for a pixel value, rounded to the nearest dp.
     */
    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * A measure spec for a layout size: exactly the size when it is a pixel count, otherwise
     * (wrap or match parent) unspecified.
     */
    public static int toMeasureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
